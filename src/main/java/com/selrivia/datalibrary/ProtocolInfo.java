/*
 * Gson-shaped reply whose data.records each hold a devtype, devcode, devbrand, proname and
 * baudrate as strings.
 */
package com.selrivia.datalibrary;

import java.util.List;

/** The protocols of a brand and device type. */
public class ProtocolInfo {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<RecordsBean> records;

        public static class RecordsBean {
            public String devtype;
            public String devcode;
            public String devbrand;
            public String proname;
            public String baudrate;
        }
    }
}
