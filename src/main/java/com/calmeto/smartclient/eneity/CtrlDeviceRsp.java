/*
 * Response holder whose CtrlDeviceDat is a non-static inner class, so creating one needs an
 * enclosing CtrlDeviceRsp.
 */
package com.calmeto.smartclient.eneity;

public class CtrlDeviceRsp {
    public int err;
    public String desc;
    public CtrlDeviceDat dat;

    public class CtrlDeviceDat{
        public String dat;
        public int status;
    }
}
