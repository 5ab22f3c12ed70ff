/*
 * Generic HTTP callback that copies err, desc and dat of a JSON envelope into serverRsp, then
 * parses the whole body, not only dat, as the subclass's type argument T, logging each step.
 * onResponse uses the serverRsp left by parseNetworkResponse and routes on err alone.
 */
package com.calmeto.smartclient.utils.response;

import android.os.Build;
import android.util.Log;

import com.calmeto.smartclient.eneity.Rsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

public abstract class ServerJsonGenericsCallback<T> extends Callback<T> {

    /**
     * Envelope from the latest parse, replaced on each call and read by onResponse.
     */
    private Rsp serverRsp;

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        serverRsp = new Rsp();
        String json = response.body().string();

        Log.e("liu", "从服务器返回的数据为" + json);
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Rsp s = gson.fromJson(json, Rsp.class);
        // Only whether the text "dat" appears matters: without it null is returned, and onResponse
        // still routes on err.
        int position = json.indexOf("\"dat\"");
        Log.e("liu", "dat的索引位置为" + position);

        serverRsp.desc = s.desc;
        Log.e("liu", " serverRsp.desc 为" + serverRsp.desc);
        serverRsp.err = s.err;
        Log.e("liu", " serverRsp.err 为" + serverRsp.err);
        Log.e("liu", " serverRsp.dat 为" + s.dat);
        serverRsp.dat = s.dat;
        if (position < 0) //dat没有有数据,直接返回
        {
            return null;
        } else {
            Log.e("liu", " 该抽象类的子类名称为" + getClass().getName());
            // Type.getTypeName is available only from API 28, hence the guard around these log
            // lines.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                Log.e("liu", " 该抽象类的名称为 " + getClass().getGenericSuperclass().getTypeName());
            }

            // dat may be null even when the key appears.
            Log.e("liu", "dat的类型为" + (s.dat == null ? "null" : s.dat.getClass().getSimpleName()));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                Log.e("liu", "ParameterizedType类型为" + ((ParameterizedType) getClass().getGenericSuperclass()).getTypeName());
            }

        }

        //根据泛型值 获取泛型值的字节码，将整个响应解析为对应的实体bean对象
        T data = gson.fromJson(json, (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);

        // serverRsp.dat held the raw dat value and now holds the whole parsed body.
        serverRsp.dat = data;

        Log.e("liu", "e  " + serverRsp.dat.toString() + "地址");
        return data;
    }

    @Override
    public void onResponse(T response, int id) {
        // Only err is checked, so onServerRspSuccess may receive null when the body has no dat
        // key.
        if (serverRsp.err == 0) {
            onServerRspSuccess(response);
        } else {
            onServerRspException(serverRsp);
        }
    }

    public abstract void onServerRspSuccess(T response);

    public abstract void onServerRspException(Rsp serverRsp);
}
