/*
 * Parses a reply whose dat holds DataDetail.DataDetailBean entries and dispatches it to a success
 * or exception handler. parseNetworkResponse stores err, desc and the decoded list in serverRsp,
 * and onResponse branches on the stored err. The field links the two calls, so an instance should
 * serve one request at a time.
 */
package com.calmeto.smartclient.utils.response;

import com.calmeto.smartclient.eneity.DataDetail;
import com.calmeto.smartclient.eneity.Rsp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Response;

/**
 * Reads a reply whose dat is a list of a datalogger's data points; err 0 is success.
 */
public abstract class DataDetailJsonCallback extends Callback<List<DataDetail.DataDetailBean>> {
    /**
     * Written by parseNetworkResponse and read by onResponse, so it must be set before onResponse
     * runs.
     */
    private Rsp serverRsp;

    @Override
    public List<DataDetail.DataDetailBean> parseNetworkResponse(Response response, int id) throws Exception {
        serverRsp = new Rsp();
        JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
        // A missing err is stored as -1 and therefore counts as a failure.
        serverRsp.err = json.has("err") ? json.get("err").getAsInt() : -1;
        // A desc that is present but JSON null is kept as Java null, not turned into a string.
        serverRsp.desc = json.has("desc") && !json.get("desc").isJsonNull() ? json.get("desc").getAsString() : null;
        JsonElement dat = json.get("dat");
        // In this case dat stays unset, but err and desc remain for onResponse to use.
        if (dat == null || !dat.isJsonArray()) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic list type, so Gson builds
        // DataDetailBean elements and not plain maps.
        List<DataDetail.DataDetailBean> data = new Gson().fromJson(dat, new TypeToken<List<DataDetail.DataDetailBean>>() {
        }.getType());
        serverRsp.dat = data;
        return data;
    }

    @Override
    public void onResponse(List<DataDetail.DataDetailBean> response, int id) {
        // Only err 0 calls onServerRspSuccess; any other value sends the stored Rsp to the
        // exception handler.
        if (serverRsp.err == 0) {
            onServerRspSuccess(response, id);
        } else {
            onServerRspException(serverRsp, id);
        }
    }

    public abstract void onServerRspSuccess(List<DataDetail.DataDetailBean> response, int id);

    public abstract void onServerRspException(Rsp serverRsp, int id);
}
