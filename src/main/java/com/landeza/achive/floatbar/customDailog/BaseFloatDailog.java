/*
 * A Dialog subclass with no code of its own beyond passing the context to Dialog.
 */
package com.landeza.achive.floatbar.customDailog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog opened from the float menu; SimulateSDK dismisses it when the activity is destroyed.
 */
public class BaseFloatDailog extends Dialog {

    public BaseFloatDailog(Context context) {
        super(context);
    }
}
