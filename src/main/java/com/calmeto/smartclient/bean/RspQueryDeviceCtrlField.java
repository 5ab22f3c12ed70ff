/*
 * Holds a list of control field entries, each with id, name, hint, unit and a list of RspKeyVal
 * options.
 */
package com.calmeto.smartclient.bean;

import java.util.ArrayList;

public class RspQueryDeviceCtrlField {
    public static class RspQueyDeviceCtrlFieldEntry {
        public String id;
        public String name;
        public String hint;
        public String unit;
        public ArrayList<RspKeyVal> item;
    }

    /**
     * Starts as an empty list, so it is non-null unless reassigned. Each entry's item list is not
     * initialized and starts null.
     */
    public ArrayList<RspQueyDeviceCtrlFieldEntry> field = new ArrayList<>();
}
