package com.velsatec.model;

/**
 * An order parsed from the script's recharge JSON and handed to each handler's pay.
 */
public class OrderModel {
}
