/*
 * Plain static fields read and written by screens; the boolean flags are mutable and shared, so a
 * value one screen sets stays for the process until another resets it, and skinResource takes
 * indexes 0 to 3 only, any other throws ArrayIndexOutOfBoundsException.
 */
package com.calmeto.smartclient.constant;

import com.calmeto.smartclient.R;

/**
 * Values shared between screens: flags one screen sets for another, an intent key and the vendor
 * skins' tab borders.
 */
public class ConstantData {
    /** Set while a vendor list refresh should report its failure. */
    public static boolean REFERSH_FAILUE_TAG = false;
    /** Intent extra: the address of the new app version to download. */
    public static final String UPDATE_URL = "UPDATE_URL";
    /** Set when a load upgrade was bought, and when the order history should show load upgrades. */
    public static boolean isLoadUpgrade = false;
    public static boolean isLoadUpgradeHistory = false;
    /** The tab border of each vendor skin, by the stored "venderSkinData" index. */
    public static final int[] skinResource = {R.drawable.greenshapeborder_default, R.drawable.greenshapeborder_orangered,
            R.drawable.greenshapeborder_green, R.drawable.greenshapeborder_tibetanblue};
}
