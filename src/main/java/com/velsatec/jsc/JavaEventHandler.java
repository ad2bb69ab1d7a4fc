/*
 * Callbacks that JsbCaller runs on each registered handler when JavaScript sends login, logout,
 * recharge, role-info or exit events.
 */
package com.velsatec.jsc;

import android.app.Activity;

import com.velsatec.model.OrderModel;
import com.velsatec.model.PlayerModel;

public interface JavaEventHandler {

    Activity getActivity();

    void login();

    void logout();

    void exit();

    void pay(OrderModel orderModel);

    void submitPlayer(PlayerModel player);

}
