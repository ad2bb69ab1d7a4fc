/*
 * Empty class with no fields or methods.
 */
package com.landeza.integrate.bean;

public class ChannelSDKParams {
}
