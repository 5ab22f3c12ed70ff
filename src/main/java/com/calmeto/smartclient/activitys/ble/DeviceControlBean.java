/*
 * Holds the rows of the device control list. The control screen builds each RtuBean from a
 * resolved field definition and its enum options.
 */
package com.calmeto.smartclient.activitys.ble;

import com.calmeto.smartclient.bean.RspKeyVal;
import java.util.ArrayList;
import java.util.List;

public class DeviceControlBean {
    public List<RtuBean> rtuBeans;

    public static class RtuBean {
        public String id;
        public String rtuName;
        /**
         * The control screen always sets this to an empty string.
         */
        public String rtuValue;
        public String rtuRnit;
        public boolean isEnum;//是否是一个枚举
        /**
         * The enum options as key and label pairs, sorted by key in the control screen.
         */
        public ArrayList<RspKeyVal> itmep;

        public RtuBean(String id, String rtuName, String rtuValue, String rtuRnit, boolean isEnum, ArrayList<RspKeyVal> itmep) {
            this.id = id;
            this.rtuName = rtuName;
            this.rtuValue = rtuValue;
            this.rtuRnit = rtuRnit;
            this.isEnum = isEnum;
            this.itmep = itmep;
        }

        @Override
        public String toString() {
            return "RtuBean{" +
                    "rtuName='" + rtuName + '\'' +
                    ", rtuValue='" + rtuValue + '\'' +
                    ", rtuRnit='" + rtuRnit + '\'' +
                    '}';
        }
    }
}
