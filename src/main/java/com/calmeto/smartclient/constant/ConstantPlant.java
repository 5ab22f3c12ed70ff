/*
 * Holds only int constants for comparing a plant's status; the codes are not consecutive, so they
 * cannot index an array.
 */
package com.calmeto.smartclient.constant;

/**
 * A plant's status as the server gives it: 0 normal, 1 offline, 4 alarm, 7 attention.
 */
public class ConstantPlant {
    public static final int PLANT_STATUS_ONLINE = 0;
    public static final int PLANT_STATUS_OFFLINE = 1;
    public static final int PLANT_STATUS_WARNING = 4;
    public static final int PLANT_STATUS_ATTENTION = 7;
}
