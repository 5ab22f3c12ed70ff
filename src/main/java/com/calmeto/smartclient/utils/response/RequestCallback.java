/*
 * Generic HTTP callback that reads a JSON envelope into Rsp and its dat object into the type
 * argument T of the concrete subclass, found through the runtime generic superclass.
 * parseNetworkResponse stores the envelope in serverRsp, and onResponse reads it afterwards to
 * pick a handler.
 */
package com.calmeto.smartclient.utils.response;

import com.calmeto.smartclient.eneity.Rsp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class RequestCallback<T> extends Callback<T> {
    private Rsp serverRsp;

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {


        String json = response.body().string();
        Gson gson = new Gson();
        serverRsp = gson.fromJson(json, Rsp.class);
        JSONObject object = new JSONObject(json);
        // optJSONObject yields null when dat is absent, null, an array or a plain value, so only
        // an object dat gets parsed.
        object = object.optJSONObject("dat");
        int position = json.indexOf("\"dat\"");
        if (position < 0 || object == null) {
            return null;
        }
        Type genType = getClass().getGenericSuperclass();

        // T must be a plain class given directly in the subclass declaration, as in new
        // RequestCallback<User>(){}; a deeper subclass or a parameterised T fails this cast.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];//根据泛型值 获取泛型值的字节码

        T data = null;

        try {
            data = gson.fromJson(object.toString(), (Class<T>) type);
            serverRsp.dat = data;

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(T response, int id) {
        if (serverRsp.err == 0 && serverRsp.desc != null && response != null) {
            onServerRspSuccess(response);
        } else {
            onServerRspException(serverRsp);
        }
    }

    public abstract void onServerRspSuccess(T response);

    public abstract void onServerRspException(Rsp serverRsp);
}
