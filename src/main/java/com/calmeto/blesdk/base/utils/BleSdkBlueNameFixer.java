/*
 * Repairs a scanned Bluetooth name whose last two characters are not ASCII letters or digits,
 * treating those two characters as a CRC over a frame built from the name. fixBluetoothName
 * rebuilds that frame and checks it with verifyCRC, which runs crc16XModem over the frame bytes.
 * If the check fails, it retries with each single letter or digit prepended to the name. Names
 * with an alphanumeric tail come back with only zero-width characters removed.
 */
package com.calmeto.blesdk.base.utils;

import com.calmeto.blesdk.base.testLog.BleSdkXLog;

public class BleSdkBlueNameFixer {

    public static String fixBluetoothName(String rawName) {

        // rawName must not be null. A name under three characters has no room for both a name and
        // a two-character tail, so it is returned unchanged.
        if (rawName.length() < 3) {
            return rawName;
        }

        // 第一步：去除不可见字符
        String scannedName = rawName.replaceAll("[\\u200B\\uFEFF]", ""); // 移除常见零宽字符
        if (scannedName.length() < 3) {
            return scannedName;
        }

        // 第二步：提取后两位字符
        String tail = scannedName.substring(scannedName.length() - 2);
        BleSdkXLog.d("fixBluetoothNamexi修复111==tail==" + tail + "==trimmedName==" + scannedName);
        // 确保后两位是 ASCII 字母或数字
        if (!tail.matches("[A-Za-z0-9]{2}")) {
            // 剩下的所有部分所拼接的名字
            String trimmedName = scannedName.substring(0, scannedName.length() - 2);
            BleSdkXLog.d("fixBluetoothNamexi修复222==tail==" + tail + "==trimmedName==" + trimmedName);
            BleSdkXLog.d("fixBluetoothNamexi修复333==tail==" + tail + "==trimmedName==" + trimmedName + "==scannedName==" + scannedName);
            // 尝试验证并修复原始设备名
            if (!trimmedName.matches("[A-Za-z0-9]+")) {
                BleSdkXLog.d("fixBluetoothNamexi修复555==tail==" + tail + "==trimmedName==" + trimmedName + "==scannedName==" + scannedName);
                return scannedName; // 不合法也无法修复 原始名称
            }

            // 构造expected frame并验证CRC
            String payload = trimmedName + tail;
            int len = payload.length();
            // The header is ^D0 followed by two digits each for the frame length (payload + 5) and
            // the payload length. For example, a payload length of 6 gives ^D01106.
            String header = String.format("^D0%02d%02d", len + 5, len);
            String frame = header + payload;
            BleSdkXLog.d("fixBluetoothNamexi修复666==tail==" + tail + "==trimmedName==" + trimmedName + "==scannedName==" + scannedName);
            BleSdkXLog.d("fixBluetoothNamexi修复777==payload==" + payload + "==len==" + len + "==header==" + header + "==frame==" + frame);
            if (verifyCRC(frame)) {
                BleSdkXLog.d("fixBluetoothNamexi修复888==tail==" + tail + "==trimmedName==" + trimmedName + "==scannedName==" + scannedName);
                return trimmedName; // 已经合法，无需修复
            }

            // 尝试在前面补一个字母或数字修复
            String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
            // Tries 62 candidates in the order digits, upper case, lower case, and returns the
            // first whose frame passes. If none passes, the cleaned scanned name is returned.
            for (char c : chars.toCharArray()) {
                String repairedName = c + trimmedName;
                String newPayload = repairedName + tail;
                int newLen = newPayload.length();
                String newHeader = String.format("^D0%02d%02d", newLen + 5, newLen);
                String newFrame = newHeader + newPayload;

                BleSdkXLog.d("fixBluetoothNamexi修复999==c==" + c + "==trimmedName==" + trimmedName + "==repairedName==" + repairedName + "==newPayload==" + newPayload + "==newLen==" + newLen + "==newHeader==" + newHeader + "==newFrame==" + newFrame);
                if (verifyCRC(newFrame)) {
                    return repairedName;
                }
            }

            return scannedName; // 无法修复 原始名称
        }
        BleSdkXLog.d("fixBluetoothNamexi修复444==tail==" + tail + "==trimmedName==" + scannedName + "==scannedName==" + scannedName);
        return scannedName;
    }

    /**
     * A frame that ends with its own CRC-16 leaves a remainder of zero over all its bytes, so zero
     * means the tail matches. The bytes come from the platform default charset.
     */
    public static boolean verifyCRC(String frame) {
        int crc = crc16XModem(frame.getBytes());
        return crc == 0; // 校验通过
    }

    /**
     * CRC-16/XMODEM uses polynomial 0x1021 and start value 0, processing the most significant bit
     * first. Masking b << 8 with 0xFFFF drops the sign extension of negative bytes, so each byte
     * acts as unsigned, and each shift is masked back to 16 bits.
     */
    public static int crc16XModem(byte[] data) {
        int crc = 0x0000;
        for (byte b : data) {
            crc ^= (b << 8) & 0xFFFF;
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x8000) != 0) {
                    crc = ((crc << 1) ^ 0x1021) & 0xFFFF;
                } else {
                    crc = (crc << 1) & 0xFFFF;
                }
            }
        }
        return crc;
    }
}
