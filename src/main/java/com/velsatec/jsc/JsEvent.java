/*
 * Names of events sent from Java back to JavaScript; JsbCaller passes getName() as the first
 * listenerAndroidMsg argument.
 */
package com.velsatec.jsc;

public enum JsEvent {

    LOGIN("kwin_login"),
    LOGOUT("kwin_logout"),
    SPLASH("kwin_splash"),
    Exit("kwin_exit"),
    FadeIn("kwin_fade_in");

    public final String getName() {
        return name;
    }

    private String name;

    private JsEvent(String name) {
        this.name = name;
    }

}
