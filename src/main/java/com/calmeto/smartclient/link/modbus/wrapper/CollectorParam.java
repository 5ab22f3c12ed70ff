/*
 * Holds fixed int constants for the collector's parameter registers, as the class doc says.
 * Nothing here is computed, so each value is used exactly as written. The constants are grouped by
 * purpose rather than sorted by address. For example, SPECIAL_COLLECT_FREQUENCY (0x000D) falls
 * numerically between DEFAULT_ONLINE_COUNT (0x000B) and SYSTEM_SETTING (0x001D).
 */
package com.calmeto.smartclient.link.modbus.wrapper;

/**
 * 采集棒参数寄存器定义
 *
 */
public class CollectorParam {


    /**
     * 私有配置默认固定值
     */

    public static final int DEFAULT_PARAM_SERIAL_NUMBER = 0x0002;

    /**
     * Declaration order does not follow address order: this 0x0001 comes after the 0x0002 above,
     * so don't infer an address from a constant's position.
     */
    public static final int DEFAULT_COLLECTOR_CATOGRY = 0x0001;

    public static final int DEFAULT_PROTO_VERSION = 0x0004;

    public static final int DEFAULT_ROM_VERSION = 0x0005;

    public static final int DEFAULT_HARDWARE_VERSION = 0x0006;

    public static final int DEFAULT_PRODUCTION_DATE = 0x0007;

    public static final int DEFAULT_ONLINE_COUNT = 0x000B;

    /**
     * 系统设置
     */
    public static final int SYSTEM_SETTING = 0x001D; // 29
    /**
     * 连接路由器SSID
     */
    public static final int CONNECT_ROUTER_SSID = 0x0029; // 41
    /**
     * 连接路由器密码
     */
    public static final int CONNECT_ROUTER_PASSWORD = 0x002B; // 43
    /**
     * 设置采集棒SSID
     */
    public static final int SET_COLLECTOR_SSID = 0x002E; // 46
    /**
     * 测试连接
     */
    public static final int CONNECT_TEST = 0x0030; // 48

    /**
     * 预留
     */

    public static final int RESERVED = 0x0000;

    /**
     * 特殊设置 - 串口波特率
     */
    public static final int SPECIAL_SERIAL_PORT_BAUDRATE = 0x0022; // 34
    /**
     * 特殊设置 - 采集间隔频率
     */
    public static final int SPECIAL_COLLECT_FREQUENCY = 0x000D; // 13
    /**
     * 特殊设置 - 本地固定IP地址
     */
    public static final int SPECIAL_LOCAL_IP_ADDRESS = 0x0010; // 16

}
