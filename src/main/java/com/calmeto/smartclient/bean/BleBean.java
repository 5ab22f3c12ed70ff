/*
 * Gathers what the app keeps about one Bluetooth device: its writable service and characteristic,
 * PN and SN, protocol packets, kanban fields and display details.
 */
package com.calmeto.smartclient.bean;

import com.clj.fastble.data.BleDevice;
import com.calmeto.dev.rtu.DevRtu;
import com.selrivia.datalibrary.AbleDownLoadInfo;

import java.util.ArrayList;

public class BleBean {

    //允许写的服务
    public String rw_uuid_service;

    //允许写的特征值
    public String rw_uuid_chara;

    //拓展设备的PN码，用来请求数据标准
    public String pn;
    //拓展设备的SN号
    public String sn;
    //临时解析缓存标准
    public boolean isCacheProtocol;

    //该设备的协议列表数据集合
    public ArrayList<AbleDownLoadInfo.Packet> typeList;

    public String deviceName;
    public String deviceType;
    public String deviceNum;
    public String deviceBarnd;
    public BleDevice bleDevice;
    public int devcode;

    public DevRtu devRtu;
    public String devtemp;


    /**
     * Kanban field entries from the download info types, kept beside typeList.
     */
    public ArrayList<AbleDownLoadInfo.QueryKanbanField> kanbanList;

    public String FileName;
}
