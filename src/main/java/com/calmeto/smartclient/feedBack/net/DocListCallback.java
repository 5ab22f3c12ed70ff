/*
 * Parses a server reply into a list of document entries and routes it to one of two abstract
 * hooks. parseNetworkResponse reads the whole body once and takes err and desc from the envelope.
 * It then parses the text from after "dat": up to the last ']' as the list, keeping everything in
 * serverRsp. onResponse reads serverRsp, so it relies on parseNetworkResponse having run first for
 * the same reply.
 */
package com.calmeto.smartclient.feedBack.net;

import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.feedBack.bean.DocChildBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

public abstract class DocListCallback extends Callback<List<DocChildBean>> {

  private Rsp serverRsp;

  /**
   * 解析服务端响应
   */
  @Override
  public List<DocChildBean> parseNetworkResponse(Response response, int id) throws IOException {
    // A fresh envelope per reply, so err, desc and dat from an earlier call never leak into this
    // one.
    serverRsp = new Rsp<>();
    String jsonString = response.body().string();
    Gson gson = new GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create();
    Rsp rsp = gson.fromJson(jsonString, Rsp.class);

    int idx = jsonString.indexOf("\"dat\"");
    serverRsp.desc = rsp.desc;
    serverRsp.err = rsp.err;

    try {
      if (idx < 0) {
        return null;
      }
      // For {"err":0,"desc":"ok","dat":[{..}]} the slice starts just after "dat": and ends at the
      // last ']' inclusive, giving [{..}]. With no ']' at all, endIdx is 0 and null is returned.
      int endIdx = jsonString.lastIndexOf("]") + 1;
      if (endIdx < idx + "\"dat\":".length()) {
        return null;
      }
      String datJson = jsonString.substring(idx + "\"dat\":".length(), endIdx);
      List<DocChildBean> docBeanList = gson.fromJson(datJson,
          new TypeToken<List<DocChildBean>>() {
          }.getType());
      serverRsp.dat = docBeanList;
      return docBeanList;
    } catch (JsonSyntaxException e) {
      // Malformed list JSON falls through to return null, which onResponse treats as failure.
      e.printStackTrace();

    }
    return null;
  }

  @Override
  public void onResponse(List<DocChildBean> rsp, int id) {
    // Success needs err 0, a non-null desc and a parsed list; a null desc or list goes to the
    // exception path even when err is 0.
    if ((serverRsp.err == 0) && (serverRsp.desc != null) && (rsp != null)) {
      onServerRspSuccess(rsp);
    } else {
      onServerRspException(serverRsp);
    }
  }



  /**
   * 服务端返回的结果成功处理，
   */

  public abstract void onServerRspSuccess(List<DocChildBean> rsp);

  /**
   * 服务端返回的结果失败处理, 业务里面的各种展示提示之类的都在这里
   */
  public abstract void onServerRspException(Rsp rsp);

}
