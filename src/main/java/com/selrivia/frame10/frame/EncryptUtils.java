/*
 * Turns text into lowercase hex digests. hmacSha256 and sha256 hash the string's
 * platform-default-charset bytes and hex-encode them through bytes2String, returning null on any
 * failure after setup. getMD5 hashes UTF-8 bytes, hex-encodes them itself, and returns "" for
 * null, empty or unsupported input.
 */
package com.selrivia.frame10.frame;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    /**
     * Mac.getInstance runs outside the try, so a missing algorithm throws to the caller, while key
     * or init errors are caught and give null.
     */
    public static String hmacSha256(String text, String secretKey) throws NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA256");
        try {
            mac.init(new SecretKeySpec(secretKey.getBytes(), "HmacSHA256"));
            byte[] hashByte = mac.doFinal(text.getBytes());
            return bytes2String(hashByte);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String sha256(String data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = messageDigest.digest(data.getBytes());
            return bytes2String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adding 0x100 always yields three hex digits, and substring(1) keeps the last two. For
     * example 0x0a becomes 0x10a, then "10a", then "0a", so every byte gives exactly two
     * characters and SHA-256 gives 64.
     */
    private static String bytes2String(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            builder.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16)
                    .substring(1));
        }
        return builder.toString();
    }

    /**
     * MD5 字符串加密
     */
    public static String getMD5(String text) {
        try {
            // Null or empty text returns "" without hashing.
            if (text != null && text.length() > 0) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(text.getBytes(StandardCharsets.UTF_8));
                byte[] byteArray = md.digest();
                StringBuffer md5StrBuff = new StringBuffer();
                for (int i = 0; i < byteArray.length; i++) {
                    // Single-digit values get a leading zero, so 5 becomes "05" and the MD5 result
                    // is always 32 characters.
                    if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                        md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                    } else {
                        md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                    }
                }
                return md5StrBuff.toString();
            } else {
                return "";
            }
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

}
