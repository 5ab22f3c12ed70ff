/*
 * Declares named int flags and two string keys as static final constants, with no state and no
 * methods. The int values are all distinct but not sequential: 1 to 10 sit beside larger values
 * such as 888 and 10086. A new flag therefore has to be checked against every existing value, not
 * just the largest.
 */
package com.selrivia.frame10.constants;

/**
 * ApiConfig also has a QuaryCollector field, with 28 there and 777 here, so static-importing both
 * classes makes that simple name ambiguous.
 */
public class FligConstant {
    //地址选择器标识
    public final static int ADDRESSFILG=1;
    //注册添加项目标识
    public final static int TIMETOADDPROJECT=2;
    //监听设备是否在线
    public final static int CHILDPROJECTFRAGMENT=3;
    //退出登录
    public final static int FINISHMONITORFRAGMENT=4;
    //关闭子设备activity
    public final static int FINISHCHILDDEVICE=5;
    //修改手机号码
    public final static int REPLACEPHONENUMACTIVITY=6;
    //刷新用户信息标识
    public final static int RefreshMessageActivity=7;

    //替换邮箱号标识
    public final static int ReplaceEmailNumActivity=8;
    //登录成功标识
    public final static int LOGINWIFILINK=10;
    //圖片透傳當前頁面
    public final static int WifiLinkActivity=9;
    //透传成功刷新
    public final static int REGISTERSHIQU=888;
    public final static int DeviceWarningDetailsActivity=1111;
    public final static int  ProjectWarningDetailsActivity=999;
    //透传当前页面
    public final static int QuaryCollector=777;
     //设备开启或者关闭，报警数减一
    public final static int ABLEMESSAGE=2222;
    //电压调试
    public final static int ABLEDEBUGE=3333;
    //修改个人信息
    public final static int MineMessageActivity=4444;

    public static final int ProjectMessageActivity = 8899;

    //二维码扫码标识
    public final static int QrCode=10086;


    public static final int Qr_photo=10010;

    public final static int CollectorWifiActivity = 666;
    public final static String BLE_CONNECT_SUCCESS = "ble_Connect_Success";
    public final static String BLE_DISCONNECTED = "ble_disconnected";
}
