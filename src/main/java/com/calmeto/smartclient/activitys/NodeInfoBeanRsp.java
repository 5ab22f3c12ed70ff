/*
 * Plain holder with public fields: an int err, a String desc and a NodeInfoBean dat.
 */
package com.calmeto.smartclient.activitys;

public class NodeInfoBeanRsp {
    public int err;
    public String desc;
    public NodeInfoBean dat;
}
