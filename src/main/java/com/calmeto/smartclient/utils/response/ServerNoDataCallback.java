/*
 * String callback for requests whose reply carries only the envelope: onResponse parses the body
 * as Rsp and calls onServerRspSuccess when err is 0, otherwise onServerRspException with that
 * envelope, then logs the raw body.
 */
package com.calmeto.smartclient.utils.response;

import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.utils.L;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class ServerNoDataCallback extends StringCallback
{
    /**
     * Transport errors are swallowed, and neither abstract handler runs.
     */
    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {
        Gson gson = new Gson();
        Rsp serverRsp = null;
        try {

            serverRsp = gson.fromJson(response, Rsp.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Malformed JSON leaves serverRsp null, so no handler runs and only the raw body is
        // logged.
        if (serverRsp != null) {
            if (serverRsp.err == 0)
            {
                onServerRspSuccess();
            }
            else
            {
                onServerRspException(serverRsp);
            }
        }

        L.e("response:  " + response);
    }

    public abstract void onServerRspSuccess();
    public abstract void onServerRspException(Rsp logoutBean);
}
