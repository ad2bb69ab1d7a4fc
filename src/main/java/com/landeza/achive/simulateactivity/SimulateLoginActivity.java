/*
 * The login button hands the current text of both fields to SimulateSDK.showDialog. The fields are
 * read when the button is tapped, so edits made after onCreate count.
 */
package com.landeza.achive.simulateactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.landeza.achive.SimulateSDK;

/**
 * The simulated channel's login screen: account, password and a login button.
 */
public class SimulateLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and every view id are looked up by name at run time, so they must exist under
        // these names in the app package's resources.
        setContentView(getResources().getIdentifier("activity_test_login", "layout", getPackageName()));
        final EditText account = findViewById(getId("account_test"));
        final EditText password = findViewById(getId("password_test"));
        findViewById(getId("login_test")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 logs in through UserManager and closes this screen when done.
                SimulateSDK.getInstance().showDialog(SimulateLoginActivity.this, "正在登录", "", 2,
                        account.getText().toString(), password.getText().toString());
            }
        });
    }

    private int getId(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }
}
