/*
 * Fetches two server settings and caches them in shared preferences: the currency list, which is
 * retried on failure, and the consumer hotline number, which is fetched once. queryCurrencyList
 * and retryRequest call each other and share the static requestCount. A first failing call is
 * followed by at most three immediate retries before the counter resets. A success with a
 * non-empty list also resets it.
 */
package com.calmeto.smartclient.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.eneity.CurrencyListBeanRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.feedBack.bean.UrgentFeedBackBean;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

//通用的网络请求工具
public class InfoRequestUtils {
    /**
     * Static, so every caller of queryCurrencyList draws on this one retry budget, even when
     * requests from different screens overlap.
     */
    private static int requestCount=0;

    public static void queryCurrencyList(final Activity context){
        String currencyUrl = Utils.ownerVenderFormatUrl(context, Misc.printf2Str("&action=queryPlantCurrenciesAll"), false);
        HttpUtils.httpGet(currencyUrl, context, new ServerJsonGenericsCallback<CurrencyListBeanRsp>()
        {
            @Override
            public void onServerRspSuccess(CurrencyListBeanRsp rsp)
            {
                List<Kv> dat = rsp.dat;
                // An empty or missing list is neither stored nor retried, and it leaves
                // requestCount unchanged.
                if(dat!=null&&dat.size()>0){
                    requestCount=0;//置零
                    SharedPreferencesUtils.setListData(context,"EbCurrencyList",dat);
                    L.e("货币单位列表-----------------------------");
                }
            }

            @Override
            public void onServerRspException(Rsp rsp)
            {
                // Server-reported failures and transport errors both take the same retry path.
                retryRequest(context);
            }

            @Override
            public void onError(Call call, Exception e, int id)
            {
                retryRequest(context);

            }


        });
    }

    /**
     * Each failure increments the count and calls queryCurrencyList again, with no delay. Counting
     * from 0, failures raise it to 1, 2 and 3. The fourth consecutive failure reaches the else
     * branch, which stops retrying and zeroes the count so a later call starts with a full budget.
     */
    private static void retryRequest(Activity context) {
        if(requestCount<3){
            requestCount++;
            queryCurrencyList(context);
        }else{
            requestCount=0;
        }
    }


    public static void queryConsumerHotline(final Activity context){
        if (context == null) {
            return;
        }
        String url = Utils.getBaseAction(context, Misc.printf2Str("%s%s", "https://cfb.vendor.example/cfb/api?", "&action=consultParam/getParam"));
        // Transport errors are ignored, so a failed fetch leaves any previously stored hotline as
        // it was.
        HttpUtils.httpGet(url, context, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                UrgentFeedBackBean urgentFeedBackBean = null;
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    // Malformed JSON is caught and logged. urgentFeedBackBean stays null, so
                    // nothing is stored.
                    try {
                        urgentFeedBackBean = gson.fromJson(response, UrgentFeedBackBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (urgentFeedBackBean != null) {
                    UrgentFeedBackBean.DatBean data = urgentFeedBackBean.dat;
                    if (data != null) {
                        // Only dat.phoneNum is kept, and it is written even when phoneNum itself
                        // is null.
                        SharedPreferencesUtils.setData(context, "EB_EXTRA_CUSTOMER_HOTLINE", data.phoneNum);
                    }
                }
            }
        });

    }
}
