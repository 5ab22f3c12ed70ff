/*
 * Holds a list of RtuBean rows. Each row pairs an id, name, value and unit with an isEnum flag and
 * a list of RspKeyVal options, all set through one constructor.
 */
package com.calmeto.smartclient.bean;

import java.util.ArrayList;
import java.util.List;

public class SettingDeviceBean {
    /**
     * Not initialized, so it is null until assigned.
     */
    public List<RtuBean> rtuBeans;

    public static class RtuBean {

        public String id;
        public boolean isEnum;
        public ArrayList<RspKeyVal> itmep;
        public String rtuName;
        public String rtuValue;
        public String rtuRnit;

        //构造方法
        public RtuBean(String id,String rtuName, String rtuValue, String rtuRnit, boolean isEnum, ArrayList<RspKeyVal> itmep) {
            // Assigns every argument as given, with no checks. The itmep list is stored by
            // reference, not copied.
            this.id = id;
            this.rtuName = rtuName;
            this.rtuValue = rtuValue;
            this.rtuRnit = rtuRnit;
            this.isEnum = isEnum;
            this.itmep = itmep;
        }

        @Override
        public String toString() {
            // Includes only rtuName, rtuValue and rtuRnit. id, isEnum and itmep are left out of
            // this text.
            return "RtuBean{" +
                    "rtuName='" + rtuName + '\'' +
                    ", rtuValue='" + rtuValue + '\'' +
                    ", rtuRnit='" + rtuRnit + '\'' +
                    '}';
        }
    }
}
