/*
 * Builds chart series labels. Each overload converts a raw value string through Utils, which
 * returns a two-element array whose second entry is a unit label. That entry is then rewritten as
 * "title(unit)" and the array is returned to the caller.
 */
package com.calmeto.smartclient.utils;

public class PowerUtils {

    public static final int UNIT_KW = 0;
    public static final int UNIT_KWH = 1;

    /**
     * 曲线图表单位转换
     * @param title
     * @param data
     * @return [0] ：最终 原始单位数值 (W \ KW )  ：与API中报表曲线的单位相关
     *         [1] ： title:x  的格式 ( 如 battery(W) )
     */
    public static String[] powerTitleConversion(String title, String data){
        String[] result = Utils.unitConversionDay(data, UNIT_KW);
        // With title "battery" and a unit label "W" from Utils, result[1] becomes "battery(W)".
        result[1] = String.format("%s(%s)", title, result[1]);
        return result;
    }
    public static String[] powerTitleConversionToday(String title, String data){
        String[] result = Utils.unitConversionToday(data, UNIT_KW);
        result[1] = String.format("%s(%s)", title, result[1]);
        return result;
    }
    public static String[] powerTitleConversion(String title, String data,int unit){
        // Units above 1 are clamped to UNIT_KWH, while 0, 1 and negative values pass through
        // unchanged.
        String[] result = Utils.unitConversionDay(data, unit<=1?unit:UNIT_KWH);
        result[1] = String.format("%s(%s)", title, result[1]);
        return result;
    }
}
