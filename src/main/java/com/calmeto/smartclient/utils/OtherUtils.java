/*
 * Static helpers for the client: a looping spin animation for a view, regex checks for codes made
 * of one uppercase letter followed by digits, hex and Base64 conversion, file writing and text
 * reading, and trimming of trailing decimal zeros. The methods share no state. The three file
 * helpers all resolve names against the directory from getExternalFilesDir("download"). So a name
 * written by createFileWithByte is the same name that fileIsExists checks and getXmlData reads
 * back as text. Asset text is read the same way, line by line, by getXmlDataFromAssets.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Pattern;

public class OtherUtils {
    /**
     * Uppercase letter plus 13 digits, 14 characters in all; the 16 and 18 variants follow the
     * same shape with 15 and 17 digits.
     */
    public final static String PN_CODE_14 = "^[A-Z]\\d{13}$";
    public final static String PN_CODE_16 = "^[A-Z]\\d{15}$";
    public final static String PN_CODE_18 = "^[A-Z]\\d{17}$";


    /**
     * 设置动画
     *
     * @param iv       View
     * @param duration 动画时间
     * @return void
     */
    public static void setAnimation(View iv,long duration) {
        // Pivot type 1 is relative-to-self, so with 0.5F on both axes the view turns about its own
        // centre from 0 to 360 degrees.
        RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(duration); //设置动画持续时间
        animation.setInterpolator(new LinearInterpolator());
        // -1 is the infinite repeat count, so the view keeps spinning and duration is the time for
        // one full turn.
        animation.setRepeatCount(-1); //设置重复次数
        iv.startAnimation(animation);
    }

    /**
     * 判断是否是pn码
     *
     * @param str 输入
     * @return boolean
     */
    public static boolean isPnCode(String str){
        // Only the 14- and 18-character forms are accepted, so "A1234567890123" (14 characters)
        // passes and a 16-character code does not.
        return isMatch(PN_CODE_14, str)||isMatch(PN_CODE_18, str);
    }

    /**
     * 参数验证
     *
     * @param regex 正则表达式字符串
     * @param str   要匹配的字符串
     * @return 如果str 符合 regex的正则表达式格式,返回true, 否则返回 false;
     */
    public static boolean isMatch(String regex, String str) {
        // Null or empty input returns false before Pattern.matches runs, so callers never pass
        // null into the regex engine.
        if (isEmpty(str))
            return false;
        // Pattern.matches must match the whole string, and the anchored patterns above require the
        // same.
        return Pattern.matches(regex, str);
    }

    /**
     * 判断字符串是否为空
     *
     * @param str 输入
     * @return boolean
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * @功能: Int 转 Hex
     * @参数: num
     * @返回: hex数值
     */
    public static String integerToHexString(int num) {
        String hexStr = Integer.toHexString(num);
        // Pads odd-length output to whole bytes: 10 gives "a" and becomes "0A", while 255 gives
        // "FF" unchanged and -1 gives "FFFFFFFF".
        if (hexStr.length() % 2 != 0) {
            hexStr = "0" + hexStr;
        }
        return hexStr.toUpperCase();
    }

    /**
     * 字符串 转 成bytes
     *
     * @param strData 字符串
     * @return byte[]
     */
    public static final byte[] base64dec(String strData) {
        try {
            // java.util.Base64 exists only from API 26, so on older devices this returns null.
            // Malformed input is caught here and also yields null.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                return java.util.Base64.getDecoder().decode(strData);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 根据byte[]生成文件
     *
     * @param byteValue Byte数组
     * @param fileName  文件名称
     * @return void
     */
    public static void createFileWithByte(Context context, byte[] byteValue, String fileName) {
        // If the target does not exist, mkdirs creates it as a directory. The delete below then
        // removes that empty entry, or any older file, so createNewFile starts from an empty
        // regular file on each call.
        File file = new File(context.getExternalFilesDir("download"), fileName);
        if (!file.exists()) {
            //创建文件目录
            file.mkdirs();
        }
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            if (file.exists())
                file.delete();
            file.createNewFile();   //创建文件
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(byteValue);
            bos.flush();
        } catch (Exception e) {
            // Failures are only printed; the caller gets no signal that the write did not happen.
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

    /**
     * 判断文件是否存在
     *
     * @param filepath 文件路径
     * @return boolean
     */
    public static boolean fileIsExists(Context context,String filepath) {
        try {
            // The path is relative to the app's external "download" directory; any exception while
            // resolving it is reported as not existing.
            File f = new File(context.getExternalFilesDir("download"), filepath);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * @功能: 读取xml数据
     * @参数: 输入
     * @返回: String
     */
    public static String getXmlData(Context context, String fileName) {
        File file = new File(context.getExternalFilesDir("download") + "/" + fileName);
        //文件输入流
        FileInputStream inputStream = null;
        //缓冲字符输入流
        BufferedReader bis = null;
        String result = "";
        try {
            // A missing file returns the empty string rather than null.
            if (!file.exists()) {
                return result;
            }
            //系统换行符
            String wrapWord = System.getProperty("line.separator");
            StringBuilder buffer = new StringBuilder();
            inputStream = new FileInputStream(file);
            bis = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

            String line;
            boolean isFirstLine = true;
            //读取数据
            while ((line = bis.readLine()) != null) {
                // Lines are rejoined with the platform separator and no separator is added at the
                // end. For example, a file "a\nb\n" comes back as "a" + separator + "b".
                if (isFirstLine) {
                    isFirstLine = false;
                } else {
                    //换行
                    buffer.append(wrapWord);
                }
                buffer.append(line);
            }
            result = buffer.toString();
            return new String(result.getBytes(StandardCharsets.UTF_8),StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes the wrapped stream, so the stream is closed
                // directly only when the reader was never created.
                if (bis != null) {
                    bis.close();
                } else if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * @功能: 读取assets中的xml数据
     * @参数: 输入
     * @返回: String
     */
    public static String getXmlDataFromAssets(Context context, String xmlName) {
        //文件输入流
        InputStream inputStream = null;
        //缓冲字符输入流
        StringBuilder buffer = new StringBuilder();

        try {
            boolean isFirstLine = true;
            AssetManager am = context.getAssets();
            // A missing asset throws IOException from open, so the method returns an empty string
            // in that case.
            inputStream = am.open(xmlName);
            //系统换行符
            String wrapWord = System.getProperty("line.separator");
            // The try-with-resources closes the reader and its stream. The finally below closes
            // the same stream again.
            try (BufferedReader bis = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
                String line;
                //读取数据
                while ((line = bis.readLine()) != null) {
                    if (isFirstLine) {
                        isFirstLine = false;
                    } else {
                        //换行
                        buffer.append(wrapWord);
                    }
                    buffer.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After an IOException partway through, whatever lines were already read are still
        // returned.
        return buffer.toString();
    }

    /**
     * 去掉小数点后面多余的0
     *
     * @param str 输入
     * @return String
     */
    public static String subZeroAndDot(String str) {
        // Only strings with a dot after the first character are trimmed, so "100" stays "100" and
        // ".50" is left as is. A null input throws NullPointerException.
        if (str.indexOf(".") > 0) {
            // The anchored pattern strips every trailing zero, then a bare trailing dot goes:
            // "12.500" becomes "12.5", and "3.000" becomes "3." and then "3".
            str = str.replaceAll("0+?$", "");// 去掉多余的0
            str = str.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return str;
    }
}
