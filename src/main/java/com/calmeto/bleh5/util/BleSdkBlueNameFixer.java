/*
 * Recovers a scanned Bluetooth device name whose last two characters are check bytes rather than
 * name text. fixBluetoothName strips hidden characters, rebuilds a frame of the form "^D0" + two
 * length fields + name + tail, and accepts a name only when verifyCRC finds the CRC of that whole
 * frame to be zero. If the name without the tail fails, it tries prefixing each character of
 * CHAR_SET, in case the first character was lost. crc16XModem is the CRC-16 with polynomial 0x1021
 * and a zero start value that verifyCRC relies on.
 */
package com.calmeto.bleh5.util;

import com.calmeto.bleh5.base.testLog.BleSdkXLog;

public class BleSdkBlueNameFixer {
    /**
     * Candidate first characters, tried in this order, with 62 in all: the digits, then upper
     * case, then lower case.
     */
    private static final String CHAR_SET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    public static String fixBluetoothName(String scannedName) {
        // 步骤1: 原始长度校验
        if (scannedName.length() < 3) return scannedName;
        // 步骤1.1: 清理隐藏字符（零宽空格、BOM）
        scannedName = scannedName.replaceAll("[\\u200B\\uFEFF]", ""); // 清理零宽字符
        // From here on, the cleaned string is what comes back when no repair applies, not the
        // caller's original.
        if (scannedName.length() < 3) return scannedName;
        // 步骤2: 提取后两位并验证
        String tail = scannedName.substring(scannedName.length() - 2);
        BleSdkXLog.d("fixBluetoothNamexi修复111==tail=="+tail+"==trimmedName=="+scannedName);
        // Only a tail that is not two letters or digits is treated as check bytes; an alphanumeric
        // tail returns the name unchanged.
        if (!tail.matches("[A-Za-z0-9]{2}")) {

            String trimmedName = scannedName.substring(0, scannedName.length()-2);
            BleSdkXLog.d("fixBluetoothNamexi修复222==tail=="+tail+"==trimmedName=="+trimmedName);
            BleSdkXLog.d("fixBluetoothNamexi修复333==tail=="+tail+"==trimmedName=="+trimmedName+"==scannedName=="+scannedName);
            if(!trimmedName.matches("[A-Za-z0-9]+")){
                BleSdkXLog.d("fixBluetoothNamexi修复555==tail=="+tail+"==trimmedName=="+trimmedName+"==scannedName=="+scannedName);
                return scannedName;
            }
            // 步骤3: 构造原始帧并验证CRC
            String payload = trimmedName + tail;

            // Example: name "AB12" plus a 2-character tail gives len 6, so the header is
            // "^D01106".
            int len = payload.length();
            // 帧头: ^D0 + (负载长度+5) + 负载长度
            String header = String.format("^D0%02d%02d", len + 5,len);

            String frame = header + payload;
            BleSdkXLog.d("fixBluetoothNamexi修复666==tail=="+tail+"==trimmedName=="+trimmedName+"==scannedName=="+scannedName);
            BleSdkXLog.d("fixBluetoothNamexi修复777==payload=="+payload+"==len=="+len+"==header=="+header+"==frame=="+frame);
            // A CRC over data followed by its own big-endian CRC comes out zero, so this passes
            // only if the tail bytes equal the CRC of everything before them.
            if (verifyCRC(frame)) {
                BleSdkXLog.d("fixBluetoothNamexi修复888==tail=="+tail+"==trimmedName=="+trimmedName+"==scannedName=="+scannedName);
                return trimmedName;
            }
            // 步骤4: 修复第一个字符
            for (char c : CHAR_SET.toCharArray()) {
                String repairedName = c + trimmedName;

                String newPayload = repairedName + tail;
                // As in the first check, the length fields count the name and the two tail
                // characters.
                int newLen = newPayload.length();
                String newHeader = String.format("^D0%02d%02d", newLen + 5, newLen);
                String newFrame = newHeader + newPayload;
                BleSdkXLog.d("fixBluetoothNamexi修复999==c=="+c+"==trimmedName=="+trimmedName+"==repairedName=="+repairedName+
                        "==newPayload=="+newPayload+"==newLen=="+newLen+"==newHeader=="+newHeader+"==newFrame=="+newFrame);
                // The first matching character wins; if none of the 62 match, the cleaned scanned
                // name is returned.
                if (verifyCRC(newFrame)) return repairedName;
            }
        }else{
            BleSdkXLog.d("fixBluetoothNamexi修复444==tail=="+tail+"==trimmedName=="+scannedName+"==scannedName=="+scannedName);
        }

        return scannedName;
    }

    // 验证CRC（整帧CRC为0即通过）
    public static boolean verifyCRC(String frame) {
        return crc16XModem(frame.getBytes()) == 0;
    }

    // 实际CRC16计算实现
    public static int crc16XModem(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            // The mask keeps only the byte's eight bits, moved to the high half: byte 0x80 (-128)
            // shifted gives 0xFFFF8000, which becomes 0x8000.
            crc ^= (b << 8) & 0xFFFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                // This keeps the register at 16 bits after each left shift.
                crc &= 0xFFFF;
            }
        }
        return crc;
    }
}
