/*
 * Single-method callback; AppActivity implements it by notifying script and then finishing.
 */
package com.landeza.integrate.api;

/**
 * Told by the SDK when the player has confirmed the exit.
 */
public interface ExitCallBack {

    void didExit();
}
