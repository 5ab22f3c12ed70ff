package com.calmeto.smartclient.bean;

import java.util.ArrayList;

/**
 * A device's control field: id, name, hint, unit, and the choices (key, value) it takes, if any.
 */
public class DeviceCtrlFieldBean {
    public String id;
    public String name;
    public String hint;
    public String unit;
    public ArrayList<KV> item;

    public static class KV {
        public String key;
        public String val;
    }
}
