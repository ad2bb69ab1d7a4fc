/*
 * A plain class rather than an interface, so a channel subclass overrides only the hooks it needs.
 * AppActivity forwards each of these lifecycle calls through SDKZY.
 */
package com.landeza.integrate.adapter;

import android.content.Intent;
import android.os.Bundle;

/**
 * The app's activity lifecycle as the SDK hears it; every callback does nothing until overridden.
 */
public class ActivityListenerAdapter {

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }
}
