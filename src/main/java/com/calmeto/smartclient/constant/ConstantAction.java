/*
 * Gathers string keys as public static fields that other code reads by name, with no methods or
 * other state. Most fields are final String literals, which Java treats as compile-time constants
 * copied into each class that uses them, so changing a value means recompiling every user. A few
 * fields, such as GPS_DENIED, GPS_CHECK and UPDATE_REQUEST_FAILED, are plain static and can be
 * reassigned. Some fields share one string value, so code that matches on the value alone cannot
 * tell them apart.
 */
package com.calmeto.smartclient.constant;

/**
 * H5与原生交互Action
 */
public class ConstantAction {


    //风格切换
    public static final String H5_WEBVIEW_SETVERSIONSWITCHING = "H5_WEBVIEW_SETVERSIONSWITCHING";
    public static final String H5_WEBVIEW_CHOOSE_PLANT_ADDRESS = "H5_WEBVIEW_CHOOSE_PLANT_ADDRESS"; // 选择设备用户定位
    public static final String H5_WEBVIEW_REPLACE_SCAN_CODE = "H5_WEBVIEW_REPLACE_SCAN_CODE";
    public static final String H5_WEBVIEW_LISTEN_KEYBOARD = "H5_WEBVIEW_LISTEN_KEYBOARD";

    /**
     * Its value is "H5_WEBVIEW_GO_BACK_DEVICE_LIST", not its own name, so it equals
     * H5_WEBVIEW_GO_BACK_DEVICE_LIST and H5_WEBVIEW_TO_GO_UPLOAD_PIC; any equals check or string
     * switch on this value accepts all three alike.
     */
    public static final String H5_WEBVIEW_GO_ADD_DEVICE = "H5_WEBVIEW_GO_BACK_DEVICE_LIST";// 去添加设备
    public static final String H5_WEBVIEW_GO_DEV_LIST = "H5_WEBVIEW_GO_DEV_LIST";// 去设备列表
    public static final String H5_WEBVIEW_GO_LOGIN = "H5_WEBVIEW_GO_LOGIN";// 去登陆页
    public static final String H5_WEBVIEW_GO_FEEDBACK = "H5_WEBVIEW_GO_FEEDBACK";// 去反馈界面

    public static final String H5_WEBVIEW_PRIVACY_POLICYS = "H5_WEBVIEW_PRIVACY_POLICYS";// 隐私政策

    //确认增加电表
    public static final String H5_WEBVIEW_ADDELECTMETER = "H5_WEBVIEW_Addelectmeter";

    /**
     * Not final, so any code can reassign it at runtime and every later reader sees the new value;
     * it is also not a compile-time constant, so it cannot be a case label in a switch on strings.
     */
    public static String UPDATE_REQUEST_NEW_VERSION = "EBlatestVersion";
    public static final String UPDATE_REQUEST_OLD_VERSION = "EBcurrentVersion";
    public static final String DATA_LOGGER_REPLACE = "DATA_LOGGER_REPLACE";// 替换设备时候跳转
    public static final String DEVICE_MESSAGE_UPDATE_OR_DELETE = "EB_DEV_UPDATE_OR_DELETE";// 编辑和删除设备时跳转
    public static final String DEVICE_MESSAGE_UPDATE_OR_DELETE_METER = "DEVICE_MESSAGE_UPDATE_OR_DELETE_METER";// 编辑和删除设备时跳转,设备是电表时

    public static final String ADD_CAMERA_TITLE = "add_camera_title";
    /**
     * Also a mutable static field, with the same limits as UPDATE_REQUEST_NEW_VERSION; its value
     * is spelled as shown and must be matched exactly.
     */
    public static String HOME_ACTION = "HomeActaction";

    //是否是新版本UI
    public static final String IS_NEW_UI = "isNewUI";
    //新版本UI的时间
    public static final String IS_NEW_UI_TIME = "IS_NEW_UI_TIME";

    //是否第一次切换
    public static final String IS_FIRST_SWITCH = "IS_FIRST_SWITCH";
    public static final String H5_WEBVIEW_NOTICE_SCAN_TO_LOGIN = "H5_WEBVIEW_NOTICE_SCAN_TO_LOGIN"; // 通知H5登录
    public static final String H5_WEBVIEW_GET_INFORMATION = "H5_WEBVIEW_GET_INFORMATION";
    //跳转经销商登录
    public static final String VENDER_LOGIN_VENDER = "VENDER_LOGIN_VENDER";
    //跳转业主登录
    public static final String VENDER_LOGIN_OWNER = "VENDER_LOGIN_OWNER";
    //修改推送的状态
    public static final String H5_WEBVIEW_TO_CHANGE_PUSH_STATUS = "H5_WEBVIEW_TO_CHANGE_PUSH_STATUS";
    //调用关闭アプリ
    public static final String H5_WEBVIEW_CLOSE_APP = "H5_WEBVIEW_CLOSE_APP";
    // 返回上一个页面
    public static final String H5_WEBVIEW_GOBACK = "H5_WEBVIEW_GOBACK";

    public static final String H5_WEBVIEW_GOSHOP_LSO = "H5_WEBVIEW_GOSHOP_LSO";
    // 显示窗口
    public static final String GOSHOP_LSO_SHOWMODAL = "showModal";
    public static final String H5_WEBVIEW_OS_MEICHA = "H5_WEBVIEW_OS_MEICHA";
    // 获取为止未读消息的个数
    public static final String UNREAD_MESSAGE_SIZE = "unreadMessageSize";

    /**
     * Differs from H5_WEBVIEW_GO_WECHATRE_CHARGE below only in where the underscore falls; the two
     * strings are distinct and never match each other.
     */
    public static final String H5_WEBVIEW_GO_WECHAT_RECHARGE = "H5_WEBVIEW_GO_WECHAT_RECHARGE";// 微信充值
    public static final String H5_WEBVIEW_WECHAT_RECHARGE_SUCCESS = "H5_WEBVIEW_WECHAT_RECHARGE_SUCCESS";// 微信充值成功

    public static final String H5_WEBVIEW_SAVE_IMG = "H5_WEBVIEW_SAVE_IMG";
    public static final String H5_WEBVIEW_GET_RETRIEVE_CACHE_NODES = "H5_WEBVIEW_GET_RETRIEVE_CACHE_NODES";
    public static final String H5_WEBVIEW_TO_LOCAL_SYS_MON = "H5_WEBVIEW_TO_LOCAL_SYS_MON";
    public static final String H5_WEBVIEW_TO_SYS_CLEAR_CACHE = "H5_WEBVIEW_TO_SYS_CLEAR_CACHE";
    public static final String H5_WEBVIEW_TO_SYS_NODE_SET = "H5_WEBVIEW_TO_SYS_NODE_SET";
    public static final String H5_WEBVIEW_SET_THE_LANGUAGE = "H5_WEBVIEW_SET_THE_LANGUAGE";
    public static final String H5_WEBVIEW_GET_LANGUAGE_AND_CACHING = "H5_WEBVIEW_GET_LANGUAGE_AND_CACHING";
    /**
     * H5_WEBVIEW_REPLACE_GOPEIWANG holds this same string, so the two fields are one key to any
     * string comparison.
     */
    public static final String H5_WEBVIEW_TO_CAMERA_LIST = "H5_WEBVIEW_TO_CAMERA_LIST";
    public static final String H5_WEBVIEW_TO_DIS_SYS_NETWORK = "H5_WEBVIEW_TO_DIS_SYS_NETWORK";
    public static final String H5_WEBVIEW_BACKTOAPP = "H5_WEBVIEW_BACKTOAPP";
    public static final String H5_WEBVIEW_CONTACT_US = "H5_WEBVIEW_CONTACT_US";
    public static final String H5_WEBVIEW_CALL_CUSTOMER_SERVICE = "H5_WEBVIEW_CALL_CUSTOMER_SERVICE";
    public static final String H5_WEBVIEW_NOTIFY_OFFLINE_VERSION = "H5_WEBVIEW_NOTIFY_OFFLINE_VERSION";
    public static final String H5_WEBVIEW_TO_SYS_LOGOUT = "H5_WEBVIEW_TO_SYS_LOGOUT";
    public static final String H5_WEBVIEW_ASK_MARKETPLACE = "H5_WEBVIEW_ASK_MARKETPLACE";// 跳转集销存

    //发起paypal支付
    public static final String H5_WEBVIEW_GO_PAY_PAL = "H5_WEBVIEW_GO_PAY_PAL";
    public static final String H5_WEBVIEW_GO_PAY_PAL_SUCCESS = "H5_WEBVIEW_GO_PAY_PAL_SUCCESS";// paypal支付成功

    public static final String H5_WEBVIEW_TO_GET_SYSTEM_THEME = "H5_WEBVIEW_TO_GET_SYSTEM_THEME";

    //获取权限
    public static String GPS_DENIED = "gps_denied";
    //检查定位是否开启
    public static String GPS_CHECK = "gps_check";

    //检查新版本
    public static String UPDATE_REQUEST_FAILED = "updateRequestFailed";
    public static final String H5_WEBVIEW_SHOP_GETPIC = "H5_WEBVIEW_SHOP_GETPIC";
    public static final String H5_WEBVIEW_SHARE = "H5_WEBVIEW_SHARE";
    public static final String H5_WEBVIEW_TO_GO_UPLOAD_PIC = "H5_WEBVIEW_GO_BACK_DEVICE_LIST";
    public static final String H5_WEBVIEW_TO_GO_NAVIGATION = "H5_WEBVIEW_TO_GO_NAVIGATION";
    public static final String H5_WEBVIEW_REPLACE_GOPEIWANG = "H5_WEBVIEW_TO_CAMERA_LIST";
    public static final String H5_WEBVIEW_NOTICE_HIDE_FIRST_MENU = "H5_WEBVIEW_NOTICE_HIDE_FIRST_MENU";// 隐藏首页的菜单移动首页的中心位置
    public static final String H5_WEBVIEW_NOTICE_OPEN_FIRST_MENU = "H5_WEBVIEW_NOTICE_OPEN_FIRST_MENU";// 显示首页的菜单
    public static final String H5_WEBVIEW_TO_CHANGE_FIRST_MENU = "H5_WEBVIEW_TO_CHANGE_FIRST_MENU";// 修改首页菜单的状态
    /**
     * Separate from H5_WEBVIEW_GO_FEEDBACK; the value carries the _ID suffix, so each is its own
     * key.
     */
    public static final String H5_WEBVIEW_GO_FEEDBACK_ID = "H5_WEBVIEW_GO_FEEDBACK_ID";
    public static final String H5_WEBVIEW_DOWNLOAD_PDF = "H5_WEBVIEW_DOWNLOAD_PDF";
    /**
     * Three fields carry this literal, each written separately, so editing the value here alone
     * splits this key from H5_WEBVIEW_GO_ADD_DEVICE and H5_WEBVIEW_TO_GO_UPLOAD_PIC.
     */
    public static final String H5_WEBVIEW_GO_BACK_DEVICE_LIST = "H5_WEBVIEW_GO_BACK_DEVICE_LIST";
    public static final String H5_WEBVIEW_GET_SCAN_CODE = "H5_WEBVIEW_GET_SCAN_CODE";
    public static final String H5_WEBVIEW_LOGIN_SUB_USER = "H5_WEBVIEW_LOGIN_SUB_USER";
    public static final String H5_WEBVIEW_SWEEP = "H5_WEBVIEW_SWEEP";
    public static final String H5_WEBVIEW_GOSHARE = "H5_WEBVIEW_GOSHARE";
    /**
     * Lowercase value; String.equals is case-sensitive, so a sender using any other casing will
     * not match it.
     */
    public static final String REFREH_HISTORICAL_DATA_LIST = "refreh_historical_data_list";
    public static final String H5_WEBVIEW_GO_WECHATRE_CHARGE = "H5_WEBVIEW_GO_WECHATRE_CHARGE";
    public static final String H5_WEBVIEW_SCAN_PN = "H5_WEBVIEW_SCAN_PN";
    public static final String H5_WEBVIEW_GO_BLUETOOTH_SCANNING = "H5_WEBVIEW_GO_BLUETOOTH_SCANNING";
    public static final String H5_WEBVIEW_SCAN_BLUETOOTH = "H5_WEBVIEW_SCAN_BLUETOOTH";
    /**
     * Not equal to H5_WEBVIEW_GO_PAY_PAL above, whose value has one more underscore; exact
     * comparison keeps the two as separate keys, so sender and receiver must use the same field.
     */
    public static final String H5_WEBVIEW_GO_PAYPAL = "H5_WEBVIEW_GO_PAYPAL";

    public static final String SHOP_VIEW_SHOW = "SHOP_VIEW_SHOW";
    /**
     * Like SHOP_VIEW_SHOW, its value repeats its own name exactly.
     */
    public static final String POLICY_AGREE_FLAG = "POLICY_AGREE_FLAG";

}
