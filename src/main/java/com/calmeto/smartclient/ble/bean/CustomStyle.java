/*
 * Keeps three strings, primary, auxiliary and background, fixed at construction; the class exposes
 * no accessors for them.
 */
package com.calmeto.smartclient.ble.bean;

public class CustomStyle {
    private String primary;
    private String auxiliary;
    private String background;

    public CustomStyle(String primary, String auxiliary, String background) {
        this.primary=primary;
        this.auxiliary=auxiliary;
        this.background=background;
    }

}
