/*
 * Plain record of a device configured on a datalogger. It reuses AbleDownLoadInfo's field and
 * packet types, so these lists can be parcelled as they are.
 */
package com.selrivia.datalibrary;

import java.util.ArrayList;

/**
 * A device set up on a datalogger, as kept on the phone: its protocol code, brand, type, protocol file,
 * address and baud rate, whether the protocol is a cached download, and the board fields and packets.
 */
public class LocalDeviceInfo {
    public int devcode;
    public String devNum;
    public String devbrand;
    public String devtype;
    public String fileName;
    public String baudrate;
    public String devtemp;
    public int devaddr;
    public boolean isCacheProtocol;
    public ArrayList<AbleDownLoadInfo.QueryKanbanField> kanbanList;
    public ArrayList<AbleDownLoadInfo.Packet> typeList;
}
