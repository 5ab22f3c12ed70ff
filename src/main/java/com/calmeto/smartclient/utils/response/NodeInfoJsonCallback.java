/*
 * Turns a JSON envelope with err, desc and dat into a list of NodeInfoBean. parseNetworkResponse
 * copies err and desc into the serverRsp field and, when a dat key exists, parses the text after
 * it as the list. onResponse then routes on that stored state to one of two abstract handlers, so
 * it depends on the parse having run first.
 */
package com.calmeto.smartclient.utils.response;

import com.calmeto.smartclient.activitys.NodeInfoBean;
import com.calmeto.smartclient.eneity.Rsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public abstract class NodeInfoJsonCallback extends Callback<List<NodeInfoBean>>
{
    private Rsp serverRsp;

    @Override
    public List<NodeInfoBean> parseNetworkResponse(Response response, int id) throws Exception {
        serverRsp = new Rsp();
        String json = response.body().string();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Rsp s = gson.fromJson(json, Rsp.class);
        int position = json.indexOf("\"dat\"");
        serverRsp.desc = s.desc;
        serverRsp.err = s.err;

        if (position < 0) //dat没有有数据,直接返回
        {
            // Null still reaches onResponse, which routes on err and desc, so the success handler
            // may get a null list.
            return null;
        }
        // Cuts the list from the raw text by skipping the six characters of "dat": and dropping
        // the final brace, so {"err":0,"desc":"ok","dat":[...]} leaves [...]; this assumes dat is
        // the last key with no space after the colon.
        json = json.substring(position + 6, json.length() - 1);//定位到 '[' 字符, 6是"dat": 的长度
        Type listType = new TypeToken<List<NodeInfoBean>>(){}.getType();
        List<NodeInfoBean> data = gson.fromJson(json, listType);
        serverRsp.dat = data;
        return data;
    }

    @Override
    public void onResponse(List<NodeInfoBean> response, int id) {
        if (serverRsp.err == 0 && serverRsp.desc != null)
        {
            onServerRspSuccess(response, id);
        }
        else
        {
            onServerRspException(serverRsp, id);
        }
    }

    public abstract void onServerRspSuccess(List<NodeInfoBean> response, int id);
    public abstract void onServerRspException(Rsp serverRsp, int id);
}
