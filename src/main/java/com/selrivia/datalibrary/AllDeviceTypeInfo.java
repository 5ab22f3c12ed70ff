/*
 * Gson-shaped reply listing device types. data.records holds one entry per devtype, with its
 * typename and etypename.
 */
package com.selrivia.datalibrary;

import java.util.List;

/** The device types the protocol library knows. */
public class AllDeviceTypeInfo {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<RecordsBean> records;

        public static class RecordsBean {
            public String devtype;
            public String typename;
            public String etypename;
        }
    }
}
