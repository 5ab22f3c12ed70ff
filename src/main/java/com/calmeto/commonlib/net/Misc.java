/*
 * Static helpers for formatted output, hex encoding, RC4 encryption and decryption through the
 * Cipher API, SHA-1 digests and Android Base64. None of the failures are thrown. The cipher and
 * hash methods print a message to standard output and return null, and the Base64 methods return
 * null silently, so callers must check results. sha1StrUpperCase and sha1StrLowerCase chain sha1
 * into byte2HexStr.
 */
package com.calmeto.commonlib.net;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Misc {
    private static final PrintStream out = new PrintStream(System.out);

    public static final void printf(String fmt, Object ... args) {
        out.printf(fmt, args);
    }

    /**
     * Formats into an in-memory buffer instead of standard output, and the bytes become a String
     * using the platform default charset.
     */
    public static final String printf2Str(String fmt, Object ...args) {
        ByteArrayOutputStream buff = new ByteArrayOutputStream();
        new PrintStream(buff).printf(fmt, args);
        return buff.toString();
    }

    /**
     * Each byte becomes two upper-case hex digits, so {0x0A, (byte) 0xFF} gives "0AFF". An empty
     * array gives an empty string.
     */
    public static final String byte2HexStr(byte[] raw) {
        ByteArrayOutputStream buff = new ByteArrayOutputStream();
        PrintStream tmp = new PrintStream(buff);

        for (int i = 0 ; i < raw.length ; i++) {
            tmp.printf("%02X", raw[i]);
        }

        return buff.toString();
    }

    public static final byte[] rc4enc(byte[] key, byte[] data) {
        return rc4enc(key, data, 0, data.length);
    }

    /**
     * Encrypts len bytes starting at offset. A new Cipher is built on every call, so the key
     * stream always restarts from the key, and the output is exactly len bytes.
     */
    public static final byte[] rc4enc(byte[] key, byte[] data, int offset, int len) {
        try {
            Key k = new SecretKeySpec(key, "RC4");
            Cipher cipher = Cipher.getInstance("RC4");
            cipher.init(Cipher.ENCRYPT_MODE, k);
            return cipher.doFinal(data, offset, len);
        } catch (Exception e) {
            printf("call RC4-enc function failed: %s", e.toString());
        }

        return null;
    }

    public static final byte[] rc4dec(byte[] key, byte[] data) {
        return rc4dec(key, data, 0, data.length);
    }

    /**
     * Decryption applies the same key stream as rc4enc, so rc4dec(key, rc4enc(key, d)) returns d.
     */
    public static final byte[] rc4dec(byte[] key, byte[] data, int offset, int len) {
        try {
            Key k = new SecretKeySpec(key, "RC4");
            Cipher cipher = Cipher.getInstance("RC4");
            cipher.init(Cipher.DECRYPT_MODE, k);
            return cipher.doFinal(data, offset, len);
        } catch (Exception e) {
            printf("call RC4-dec function failed: %s", e.toString());
        }

        return null;
    }

    /**
     * Returns the 20-byte digest, or null after printing a message if SHA-1 cannot be obtained.
     */
    public static final byte[] sha1(byte[] raw) {
        try {
            MessageDigest hasher = MessageDigest.getInstance("SHA-1");
            return hasher.digest(raw);
        } catch (Exception e) {
            printf("call SHA-1 function failed: %s", e.toString());
            return null;
        }
    }

    public static final String sha1StrUpperCase(byte[] raw) {
        return byte2HexStr(sha1(raw));
    }

    public static final String sha1StrLowerCase(byte[] raw) {
        // Gives 40 lower-case hex characters for any input.
        return byte2HexStr(sha1(raw)).toLowerCase();
    }

    /**
     * Base64.DEFAULT wraps the output at 76 characters and ends it with a newline.
     */
    public static final String base64enc(byte[] raw) {
        try {
            return Base64.encodeToString(raw,Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    public static final byte[] base64dec(String data) {
        try {
            // The string is turned into bytes with the default charset. Malformed Base64 or a null
            // string causes an exception here, which is turned into null.
            return Base64.decode(data.getBytes(),Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

}
