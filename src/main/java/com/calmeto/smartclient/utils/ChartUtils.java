/*
 * Formats time strings for chart X axes and pads bar-chart label and value lists. Times in the
 * full date-time pattern are cut down to hours, minutes and seconds. They are then either joined
 * as "HH.mmss" or turned into decimal hours with BigDecimal arithmetic, and numSubString cuts the
 * results at a fixed place after the decimal point. Formatting uses the default locale, captured
 * once when the class loads.
 */
package com.calmeto.smartclient.utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChartUtils {
    private static final String DATE_FORMAT_HH_MM_SS = "HH:mm:ss";
    public static final String DATE_FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";

    /**
     * Read once at class load, so later locale changes do not affect parsing or formatting.
     */
    private static Locale formatLocale = Locale.getDefault();

    /***
     * 生成随机int类型数据
     *
     * @param num 随机数上限，-1时取59
     */
    public static String getIntRandom(boolean go, int num) {
        // The raw value lies in [1, num + 1), and numSubString with 0 keeps only the digits before
        // the point: Math.random() of 0.5 with num 59 gives 30.5, returned as "30".
        if (num == -1) {
            num = 59;
        }
        double v = Math.random();
        v = v * num + 1;

        String x = String.valueOf(v);
        if (go && x.length() == 1) {
            x = "0" + x;
        }
        return numSubString(x, 0);
    }

    /**
     * x轴日期字符串转带：和点的格式
     *
     * @return 带冒号时间
     */
    public static String getXChartStringToTime(String date) {
        // Dots become colons, then the first colon part is the hour and the second is the rest;
        // any further parts are dropped. "9.30" gives "09:30", "14" gives "14:0000", and "1:2"
        // gives "01:20", because a one-character second part gets a trailing 0.
        if (date != null && date.length() > 0) {
            if (date.contains(".")) {
                date = date.replace(".", ":");
            }
            String[] strings = new String[2];
            if (date.length() > 0 && date.contains(":")) {
                strings = date.split(":", -1);
            } else {
                strings[0] = date;
                strings[1] = "0000";
            }

            StringBuilder sb = new StringBuilder();
            String hour = strings[0];// 小时
            // An input with just one ":" can still end with an empty part here, since split keeps
            // trailing empty strings. "9:" then gives "09:0".
            String second = strings[1];// 分钟秒

            if (hour.length() < 2) {
                sb.append("0");
            }
            sb.append(hour);
            sb.append(":");
            sb.append(second);
            if (second.length() < 2) {
                sb.append("0");
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 将格式为xxxx-xx-xx xx:xx:xx的时间转为时分秒，再判断是否含钟点数
     *
     * @return 用‘.’分割返回
     */
    public static String getXChartTime(String time) {
        // Returns "" for null, empty or unparseable input; a time of 14:05:09 gives "14.0509".
        if (time != null && time.length() > 0) {
            time = getFormatDate(time, DATE_FORMAT_FULL, DATE_FORMAT_HH_MM_SS);
            String[] strings = null;
            if (time != null && time.contains(":")) {
                strings = time.split(":");
            }
            if (strings == null) {
                return "";
            } else {
                return strings[0] + "." + strings[1] + strings[2];
            }
        }
        return "";
    }

    /**
     * x轴时间 换算为浮点数时间
     *
     * @param now 当前时间
     * @return 浮点型时间
     */
    public static String getXChartTime1(String now) {
        // Converts the time to decimal hours, cut to one digit after the point. Because 1/60 is
        // truncated to 0.016, 14:30:00 gives 14 + 0.480 + 0 = 14.4800, returned as "14.4". For
        // unparseable input getFormatDate returns null, the split throws and is caught, and "" is
        // returned.
        if (now != null && now.length() > 0) {
            now = getFormatDate(now, ChartUtils.DATE_FORMAT_FULL, DATE_FORMAT_HH_MM_SS);
            String[] alltime = null;

            try {
                alltime = now.split(":");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (alltime == null) {
                return "";
            }
            BigDecimal minute = decimalMinute(Double.parseDouble(alltime[1]), 0);
            BigDecimal second = decimalMinute(Double.parseDouble(alltime[2]), 1);
            BigDecimal bb = decimalAdd(Double.parseDouble(alltime[0]), minute, second);
            String result = bb.toString();
            return numSubString(result, 2);
        }
        return "";
    }

    /**
     * 将其他数字换算为小时
     *
     * @param minute 时或分转换为小数数字
     * @param type   0为时、分转换，1为秒转换
     * @return 转换值
     */
    private static BigDecimal decimalMinute(double minute, int type) {
        // b2 is 1/60 rounded down to three places, which is 0.016. Seconds use that value divided
        // by 60 and rounded half up to four places, which is 0.0003. So 30 minutes gives 0.480 and
        // 30 seconds gives 0.0090.
        BigDecimal b1 = new BigDecimal(minute);
        BigDecimal b2 = new BigDecimal(1).divide(new BigDecimal(60), 3, BigDecimal.ROUND_DOWN);
        if (type == 1) {
            return b1.multiply(b2.divide(new BigDecimal(60), 4, BigDecimal.ROUND_HALF_UP));
        } else {
            return b1.multiply(b2);
        }
    }

    /**
     * 将一个小时、分钟、秒数字之和
     *
     * @param hour   时
     * @param m      分
     * @param s      秒
     * @return 总和
     */
    private static BigDecimal decimalAdd(double hour, BigDecimal m, BigDecimal s) {
        BigDecimal bb = new BigDecimal(hour);
        return bb.add(m).add(s);
    }

    /**
     * 截取字符串指定小数位数
     */
    private static String numSubString(String old, int stepNum) {
        // Keeps stepNum characters counted from the point: 0 cuts just before it, and 2 keeps the
        // point and one digit ("14.4800" becomes "14.4"). Blank input, a cut past the end, or
        // stepNum 0 with no point all return "0.00".
        String str = ("0.00");
        if (old != null && !old.trim().equals("")) {
            try {
                int index = old.indexOf(".");
                str = old.substring(0, index + stepNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * 时间格式化，从sourceFormat转为targetFormat，失败时返回null
     */
    public static String getFormatDate(String source, String sourceFormat, String targetFormat) {
        // Returns null for null input, or when source does not match sourceFormat; the parse error
        // is dropped silently.
        String target = null;
        if (source == null) {
            return target;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sourceFormat, formatLocale);
            Date sourceDate = simpleDateFormat.parse(source);
            target = getFormatDate(sourceDate, targetFormat);
        } catch (Exception e) {

        }
        return target;
    }

    /**
     * A null date gives "", while a formatting failure retries with the full date-time pattern.
     */
    private static String getFormatDate(Date source, String targetFormat) {
        if (source == null) {
            return "";
        }
        String result = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(targetFormat, formatLocale);
            result = simpleDateFormat.format(source);
        } catch (Exception e) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ChartUtils.DATE_FORMAT_FULL, formatLocale);
            try {
                result = simpleDateFormat.format(source);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Pads the label list up to limitNum with consecutive numbers, and the value list with zeros.
     * Only xData is sorted; chartData keeps its order. With reverse false, labels ["3","4"] and
     * limitNum 5 become 3 to 7 with three zeros appended; with reverse true they become 0 to 4
     * with three zeros inserted at the front. Nothing is added when limitNum is at most the label
     * count, values longer than the labels are not trimmed, and a non-numeric first or last label
     * throws during padding.
     */
    public static void appendBarData(final List<String> xData, List<Float> chartData, int limitNum, boolean reverse) {
        if (xData == null || chartData == null || xData.size() <= 0 || limitNum == 0) {
            return;
        }
        if (xData.size() - chartData.size() > 0) {
            // The loop runs to index < size, so chartData ends up as long as xData.
            // For example, 3 labels and 1 value gives 3 values.
            for (int index = chartData.size(); index < xData.size(); index++) {
                chartData.add(0.0f);
            }
        }
        // Sorts numerically in ascending order. Equal numbers compare as 0, and strings that
        // are not numbers count as smaller.
        Collections.sort(xData, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                try {
                    return Integer.compare(Integer.parseInt(o1), Integer.parseInt(o2));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return -1;
            }
        });
        int appendSize = limitNum - xData.size();
        List<String> xDataTemp = new ArrayList<>();
        if (appendSize > 0) {
            int index = reverse ? 0 : xData.size();
            int i;
            if (reverse) {
                List<Float> floatsTemp = new ArrayList<>();
                while (appendSize > 0) {
                    i = appendSize;
                    xDataTemp.add(String.valueOf(Integer.parseInt(xData.get(0)) - i));
                    floatsTemp.add(0.0f);
                    appendSize--;
                }
                chartData.addAll(index, floatsTemp);
            } else {
                i = xData.size() - 1;
                int add = 1;
                while (add <= appendSize) {
                    xDataTemp.add(String.valueOf(Integer.parseInt(xData.get(i)) + add));
                    chartData.add(0.0f);
                    add++;
                }
            }
            xData.addAll(index, xDataTemp);
        }
    }
}
