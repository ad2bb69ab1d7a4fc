/*
 * Each open call builds and shows a new full-screen dialog, looking up its layout and views by
 * name in the app package. It enables JavaScript in the WebView before loading the url and makes
 * the close view dismiss the dialog.
 */
package com.velsatec.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

/**
 * The in-app browser: a full-screen dialog whose WebView loads the url, closed by its back button.
 */
public class OnJsOpenH5Browser {

    public static void open(Context context, String url) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(getId(context, "kwin_web_view", "layout"));
        WebView webView = dialog.findViewById(getId(context, "kwin_web_view_id", "id"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        dialog.findViewById(getId(context, "kwin_web_view_close", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists.
     */
    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
