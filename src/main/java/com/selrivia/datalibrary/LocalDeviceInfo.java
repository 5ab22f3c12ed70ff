package com.selrivia.datalibrary;

import java.util.ArrayList;

/** The device a datalogger reports locally: its protocol, brand, type, file, address and baud rate. */
public class LocalDeviceInfo {
    public String devcode;
    public String devNum;
    public String devbrand;
    public String devtype;
    public String fileName;
    public String baudrate;
    public String devtemp;
    public String devaddr;
    public ArrayList<AbleDownLoadInfo.QueryKanbanField> kanbanList;
}
