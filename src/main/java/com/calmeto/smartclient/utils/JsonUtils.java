/*
 * Reads a text file from the app's assets and returns its content either as a trimmed string or
 * parsed into a JSONObject. Both methods join lines with no separator, so line breaks are gone
 * before any parsing.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class JsonUtils
{
    // 读取assets的json文件
    public static String getJson(Context context, String fileName)
    {
        //若报错请检查json数据是否有错误
        if(context ==null){
            // A null context gives null, while a read failure gives an empty string.
            return null;
        }
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try
        {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null)
            {
                // readLine strips the line terminator and none is added back, so lines "a" and "b"
                // become "ab".
                stringBuilder.append(line);
            }
        } catch (IOException e)
        {
            e.printStackTrace();
            // Anything read before the failure is discarded, so callers get either the whole file
            // or no text.
            stringBuilder.delete(0, stringBuilder.length());
        }
        return stringBuilder.toString().trim();
    }
    /**
     * Returns null when the asset cannot be read or its text is not a JSON object, because an
     * empty read also fails to parse.
     */
    public static JSONObject getJsonObject(Context context, String fileName)
    {
        //若报错请检查json数据是否有错误
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try
        {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null)
            {
                stringBuilder.append(line);
            }
        } catch (IOException e)
        {
            e.printStackTrace();
            stringBuilder.delete(0, stringBuilder.length());
        }
        String json =stringBuilder.toString().trim();
        JSONObject jsonObject =null;
        try
        {
            // Any parse error, including a top-level array, is caught and logged and leaves
            // jsonObject null.
            jsonObject = new JSONObject(json);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
