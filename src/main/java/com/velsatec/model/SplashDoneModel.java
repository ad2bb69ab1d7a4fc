/*
 * Holds one version string, set only through the constructor and never changed.
 */
package com.velsatec.model;

/**
 * Sent to script when the splash is done, as {"version":…}.
 */
public class SplashDoneModel {
    private String version;

    public SplashDoneModel(String version) {
        this.version = version;
    }
}
