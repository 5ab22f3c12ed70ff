/*
 * Groups a list of ProtocolItemBean entries under a pack name. The constructor stores both by
 * reference, while getList and setList reach only the list, and packName has no accessor.
 */
package com.calmeto.smartclient.ble.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ParameterGroupingInfo implements Serializable {

    private  String packName;
    private ArrayList<ProtocolItemBean>  packets;



    public ParameterGroupingInfo(String packName, ArrayList<ProtocolItemBean> list) {
        this.packName =packName;
        this.packets = list;
    }

    public ArrayList<ProtocolItemBean> getList() {
        return packets;
    }

    public void setList(ArrayList<ProtocolItemBean> packets) {
        this.packets = packets;
    }


}
