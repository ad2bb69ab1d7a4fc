/*
 * Click handler for the floating logo menu that SimulateActivityListener builds. A click on any
 * item shows a toast with the item's key and asks SDKHelper to switch accounts.
 */
package com.landeza.achive;

import android.widget.Toast;

import com.landeza.achive.floatbar.FloatMenuView;
import com.landeza.integrate.helper.SDKHelper;

final class FloatMenuClickListener implements FloatMenuView.OnMenuClickListener {
    private SimulateActivityListener activityListener;
    FloatMenuClickListener(SimulateActivityListener listener) {
        activityListener = listener;
    }
    @Override
    public final void dismiss() {

    }
    @Override
    public final void onItemClick(int position, String key) {
        Toast.makeText(activityListener.activity, key + " is clicked.", Toast.LENGTH_SHORT).show();
        // Every item leads to the same switch call, whatever its position or key.
        SDKHelper.doSwitch();
    }
}
