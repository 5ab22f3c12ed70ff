/*
 * Holds one device's energy figure as the server's text, not as a number.
 */
package com.calmeto.smartclient.bean;

/**
 * A device's energy figure as the server gives it.
 */
public class DeviceEnergyBean {
    public String energy;
}
