/*
 * Collects unrelated static helpers used across the SDK. They cover product-code pattern checks, a
 * spinning view animation, hex formatting of integers and strings, hiding the soft keyboard,
 * Base64 decoding and writing a byte array to the app's external "download" folder. The methods
 * share no state, and each can be called on its own, except that isPnCode goes through isMatch and
 * isEmpty, and convertToHex calls removeSpecialChars first.
 */
package com.calmeto.bleh5.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Pattern;

public class BleSdkOtherUtils {
    /**
     * An upper-case letter followed by exactly 13 digits, 14 characters in all; the 16 and 18
     * variants differ only in the digit count.
     */
    public static final String PN_CODE_14 = "^[A-Z]\\d{13}$";
    public static final String PN_CODE_16 = "^[A-Z]\\d{15}$";
    public static final String PN_CODE_18 = "^[A-Z]\\d{17}$";
    
    public static void setAnimation(View view, long duration) {
        // The view rotates a full turn about its own centre, with a linear speed and no end, until
        // its animation is cleared.
        final RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    public static boolean isPnCode(String analysis) {
        // Only the 14- and 18-character forms are accepted here.
        return isMatch(PN_CODE_14, analysis) || isMatch(PN_CODE_18, analysis);
    }

    public static boolean isMatch(String regex, String str) {
        // Null and "" give false rather than reaching Pattern.matches, which would throw on null.
        if (isEmpty(str)) {
            return false;
        }
        return Pattern.matches(regex, str);
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static String integerToHexString(int i) {
        String str = Integer.toHexString(i);
        // The result is padded to whole bytes: 10 gives "a", which becomes "0A", while 255 gives
        // "FF". A negative value keeps all eight digits, so -1 gives "FFFFFFFF".
        if (str.length() % 2 != 0) {
            str = "0" + str;
        }
        return str.toUpperCase();
    }
    
    public static void closeKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The decor view's window token hides the keyboard no matter which view has focus.
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static final byte[] base64dec(String base64Str) {
        try {
            // java.util.Base64 exists only from API 26, so older devices get null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.Decoder decoder = Base64.getDecoder();
                return decoder.decode(base64Str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void createFileWithByte(Context context, byte[] bytes, String fileName) {
        File file = new File(context.getExternalFilesDir("download"), fileName);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            if (file.exists()) {
                // Any existing file at this path is replaced, not appended to.
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String convertToHex(String input) {
        if (input == null || input.isEmpty()) {
            return "";
        }
        // Hidden characters are removed first, so they add no bytes to the hex output.
        String sanitizedInput = removeSpecialChars(input);
        // 按UTF-8将字符转换为字节数组
        byte[] bytes = sanitizedInput.getBytes(StandardCharsets.UTF_8);

        // 将每个字节转为大写的两位十六进制字符串
        StringBuilder hexBuilder = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking gives the unsigned value 0–255, so "é" gives bytes C3 A9 and the result
            // "C3A9", while "A" gives "41".
            hexBuilder.append(String.format("%02X", aByte & 0xFF));
        }

        return hexBuilder.toString();
    }
    public static String removeSpecialChars(String input) {
        // 仅移除常见不可见特殊字符（含零宽字符）
        return input.replaceAll("[\u200B-\u200F\uFEFF\u2028-\u2029]", "");
    }
}
