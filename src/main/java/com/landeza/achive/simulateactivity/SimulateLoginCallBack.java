/*
 * Three no-argument callbacks, one for each way a simulated task can end.
 */
package com.landeza.achive.simulateactivity;

/**
 * Outcome of one simulated SDK task: success, the fail button or the cancel button.
 */
public interface SimulateLoginCallBack {

    void finished();

    void finishFail();

    void cancel();
}
