/*
 * Single-method sink that SDKHelper reports to and AppActivity implements.
 */
package com.landeza.integrate.api;

/**
 * Receives every SDK result by its name, such as "initSuccess" or "loginSuccess", with its data or null.
 */
public interface ResultCallBack {

    void onResult(String result, Object data);
}
