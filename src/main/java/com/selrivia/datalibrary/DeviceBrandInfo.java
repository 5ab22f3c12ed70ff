/*
 * Gson-shaped reply whose data is a plain list of brand strings.
 */
package com.selrivia.datalibrary;

import java.util.List;

/** The brand names of a device type. */
public class DeviceBrandInfo {
    public int code;
    public String message;
    public List<String> data;
}
