/*
 * Resets the app's stored preferences when a session ends, keeping only a chosen set of values.
 * Each reset routine has the same shape: read every value that must survive, call ClearData, write
 * skinData back on its own, then write the kept values as one map with setData and the saved
 * account list with setListData. venderPageEndAction takes one of two paths depending on
 * isVenderChildLogin. When it is false, it logs out fully and opens LogoMainActivity. When it is
 * true, it restores the parent vender session and opens ManagerMainActivity or VendermainAct.
 * exitApp shows the home screen and then ends the process.
 */
package com.calmeto.smartclient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calmeto.smartclient.activitys.LogoMainActivity;
import com.calmeto.smartclient.bean.SavedAccountBean;
import com.calmeto.smartclient.manager.ManagerMainActivity;
import com.calmeto.smartclient.thirdsdk.push.AppManager;
import com.calmeto.smartclient.thirdsdk.push.PushManage;
import com.calmeto.smartclient.vender.VendermainAct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生命周期工具类
 */
public class LifeCycleUtils {
    /**
     * 异常退出app时的处理事件
     *
     * @param context 上下文环境
     */
    public static void abnormalExitDeal(Context context) {
        // The reads come first because ClearData below erases them. Any new key that must survive
        // an abnormal exit has to be read here and then put into the map.
        boolean isVenderChildLogin = SharedPreferencesUtils.getSplash(context, "isVenderChildLogin");
        String id = SharedPreferencesUtils.getData(context, "EB_CURRENT_LANGUAGE_ID");//保存的语言id
        String area = SharedPreferencesUtils.getData(context, "EB_CURRENT_LANGUAGE_AREA");//保存的语言区域
        boolean is = SharedPreferencesUtils.getSplash(context, "agree", false);
        int lan = SharedPreferencesUtils.getsum(context, "EB_CURRENT_LANGUAGE");//保存的语言枚举类型
        Map<String, Object> map = new HashMap<>();
        String token = SharedPreferencesUtils.get(context, "venderToken");
        String venderParentToken = SharedPreferencesUtils.get(context, "venderParentToken");
        String venderParentSecret = SharedPreferencesUtils.get(context, "venderParentSecret");
        int venderrol = SharedPreferencesUtils.getsum(context, "venderParentRole");
        String username = SharedPreferencesUtils.getData(context, "username");
        String pass = SharedPreferencesUtils.getData(context, "pass");
        String istoAuto = SharedPreferencesUtils.get(context, "AUTOMATIC_LOGIN");
        // The static child-login flag is reset in memory. Stored preferences are handled
        // separately, through the map below.
        Utils.isChildLogin = false;
        String remember = SharedPreferencesUtils.getData(context, "remember");
        boolean isAgree = SharedPreferencesUtils.getSplash(context, "POLICY_AGREE_FLAG");
        int PlantGuideFlag = SharedPreferencesUtils.getsum(context, "PlantGuideFlag");
        List<SavedAccountBean> savetList = SharedPreferencesUtils.getListData(context, "EbSaveAccountList", SavedAccountBean.class);
        int sl = SharedPreferencesUtils.getsum(context, "skinData");
        String url = SharedPreferencesUtils.get(context, "NEW_VERSION_NAME");
        String LOGINORHOMEURL = SharedPreferencesUtils.get(context, "LOGINORHOMEURL");
        String DETAILSURL = SharedPreferencesUtils.get(context, "DETAILSURL");
        String OWNERURL = SharedPreferencesUtils.get(context, "OWNERURL");
        String MANUFACTURERURL = SharedPreferencesUtils.get(context, "MANUFACTURERURL");
        // ClearData wipes every stored value. skinData is written back straight away with setsum
        // rather than through the map.
        SharedPreferencesUtils.ClearData(context);
        SharedPreferencesUtils.setsum(context, "skinData", sl);
        int skinDatas = SharedPreferencesUtils.getsum(context, "skinData");
        map.put("POLICY_AGREE_FLAG", isAgree);
        map.put("username", username);
        map.put("PlantGuideFlag", PlantGuideFlag);
        map.put("remember", remember);
        // The password is kept only when remember is exactly "1". Any other value, including null,
        // leaves no password stored after the clear.
        if ("1".equals(remember)) {
            map.put("pass", pass);
        }
        // The parent's token, secret and role are written under the keys venderToken, vensecret
        // and venderrol, and isVenderChildLogin is forced to false. The next start therefore sees
        // the parent vender session, not the child one.
        map.put("venderToken", venderParentToken);
        map.put("vensecret", venderParentSecret);
        map.put("venderrol", venderrol);
        map.put("venderParentSecret", "");
        map.put("isVenderChildLogin", false);
        map.put("AUTOMATIC_LOGIN", istoAuto);
        // The "agree" flag is written back directly with setSplash, not through the map.
        SharedPreferencesUtils.setSplash(context, "agree", is);
        map.put("NEW_VERSION_NAME", url);
        map.put("LOGINORHOMEURL", LOGINORHOMEURL);
        map.put("DETAILSURL", DETAILSURL);
        map.put("OWNERURL", OWNERURL);
        map.put("MANUFACTURERURL", MANUFACTURERURL);
        map.put("EB_CURRENT_LANGUAGE_ID", id);
        map.put("EB_CURRENT_LANGUAGE_AREA", area);
        map.put("EB_CURRENT_LANGUAGE", lan);
        // setData writes the whole map. The account list is written separately because it is a
        // list of SavedAccountBean, stored with setListData.
        SharedPreferencesUtils.setData(context, map);
        SharedPreferencesUtils.setListData(context, "EbSaveAccountList", (List) savetList);
    }

    /**
     * Ends a vender page session. A null activity returns at once, so nothing is cleared and
     * nothing is opened.
     */
    public static void venderPageEndAction(final Activity activity) {
        if (activity == null){
            return;
        }
        // The language values are read before the branch because both paths write them back after
        // their own ClearData.
        boolean isVenderChildLogin = SharedPreferencesUtils.getSplash(activity, "isVenderChildLogin");
        String id = SharedPreferencesUtils.getData(activity, "EB_CURRENT_LANGUAGE_ID");//保存的语言id
        String area = SharedPreferencesUtils.getData(activity, "EB_CURRENT_LANGUAGE_AREA");//保存的语言区域
        int lan = SharedPreferencesUtils.getsum(activity, "EB_CURRENT_LANGUAGE");//保存的语言枚举类型
        Map<String, Object> map = new HashMap<>();

        // This is the non-child path, a full logout. It ends with a return, so the child-session
        // code below runs only when isVenderChildLogin is true.
        if (!isVenderChildLogin) {
            //清空缓存的数据
            PushManage.stopPush();
            PushManage.clearUserDeviceToken(activity);

            // These static collections in Utils are emptied so that the next login starts without
            // the previous account's cached data.
            Utils.jianceyi.clear();
            Utils.nibainqidata.clear();
            Utils.dianbiao.clear();
            Utils.huiliuxiang.clear();
            Utils.fanggudao.clear();
            Utils.alldevice.clear();
            Utils.caijiqi.clear();
            Utils.carousels.clear();

            // This sends a broadcast with action "HomeActaction" and extra message "finish" to any
            // receiver registered for that action.
            Intent intent = new Intent("HomeActaction");
            intent.putExtra("message", "finish");
            activity.sendBroadcast(intent);
            String username = SharedPreferencesUtils.getData(activity, "username");
            String pass = SharedPreferencesUtils.getData(activity, "pass");
            String remember = SharedPreferencesUtils.getData(activity, "remember");
            int PlantGuideFlag = SharedPreferencesUtils.getsum(activity, "PlantGuideFlag");
            // Unlike abnormalExitDeal, this path keeps the network node index and base URL. It
            // does not keep the vender tokens.
            int networkNodeIndex = SharedPreferencesUtils.getsum(activity, "NETWORK_NODE_INDEX");
            String baseUrl = SharedPreferencesUtils.get(activity, "BASE_URL");
            boolean isAgree = SharedPreferencesUtils.getSplash(activity, "POLICY_AGREE_FLAG");
            List<SavedAccountBean> savetList = SharedPreferencesUtils.getListData(activity, "EbSaveAccountList", SavedAccountBean.class);
            int sl = SharedPreferencesUtils.getsum(activity, "skinData");
            String url = SharedPreferencesUtils.get(activity, "NEW_VERSION_NAME");
            String LOGINORHOMEURL = SharedPreferencesUtils.get(activity, "LOGINORHOMEURL");
            String DETAILSURL = SharedPreferencesUtils.get(activity, "DETAILSURL");
            String OWNERURL = SharedPreferencesUtils.get(activity, "OWNERURL");
            String MANUFACTURERURL = SharedPreferencesUtils.get(activity, "MANUFACTURERURL");
            SharedPreferencesUtils.ClearData(activity);
            SharedPreferencesUtils.setsum(activity, "skinData", sl);
            map.put("POLICY_AGREE_FLAG", isAgree);
            map.put("username", username);
            map.put("PlantGuideFlag", PlantGuideFlag);
            map.put("NETWORK_NODE_INDEX", networkNodeIndex);
            map.put("BASE_URL", baseUrl);
            // "remember" is preset to "0" and then overwritten by the if/else further down.
            map.put("remember", "0");
            // The password is put into the map only when "remember" is "1". The if/else below
            // decides the "remember" flag.
            if ("1".equals(remember)) {
                map.put("pass", pass);
            }
            map.put("NEW_VERSION_NAME", url);
            map.put("LOGINORHOMEURL", LOGINORHOMEURL);
            map.put("DETAILSURL", DETAILSURL);
            map.put("OWNERURL", OWNERURL);
            map.put("MANUFACTURERURL", MANUFACTURERURL);
            map.put("EB_CURRENT_LANGUAGE_ID", id);//保存的语言id
            map.put("EB_CURRENT_LANGUAGE_AREA", area);//保存的语言区域
            map.put("EB_CURRENT_LANGUAGE", lan);//保存的语言枚举类型
            if ("1".equals(remember)) {
                map.put("remember", "1");
                map.put("pass", pass);
            } else {
                map.put("remember", "0");
            }
            // Whatever was stored before, automatic login is turned off on this path.
            map.put("AUTOMATIC_LOGIN", "0");//取消自动登陆
            SharedPreferencesUtils.setData(activity, map);
            SharedPreferencesUtils.setListData(activity, "EbSaveAccountList", (List) savetList);
            // All tracked activities except the current class are finished. LogoMainActivity is
            // then started with the leaving activity's class name in the "class" extra, and the
            // current activity finishes itself.
            AppManager.getInstance().finishOthersActivity(activity.getClass());
            Intent i1 = new Intent(activity, LogoMainActivity.class);
            i1.putExtra("class", activity.getClass().getName());
            activity.startActivity(i1);
            activity.finish();
            return;
        }
        // Child-session path: the map is still empty at this point, so clear() has no effect.
        map.clear();
        String token = SharedPreferencesUtils.get(activity, "venderToken");
        String venderParentToken = SharedPreferencesUtils.get(activity, "venderParentToken");
        String venderParentSecret = SharedPreferencesUtils.get(activity, "venderParentSecret");
        int venderrol = SharedPreferencesUtils.getsum(activity, "venderParentRole");
        // On this path "agree" is carried through the map, while POLICY_AGREE_FLAG is read into
        // isToastPwd and written back under the same key.
        boolean isAgree = SharedPreferencesUtils.getSplash(activity, "agree", false);
        String username = SharedPreferencesUtils.getData(activity, "username");
        String pass = SharedPreferencesUtils.getData(activity, "pass");
        Utils.isChildLogin = false;
        String remember = SharedPreferencesUtils.getData(activity, "remember");
        boolean isToastPwd = SharedPreferencesUtils.getSplash(activity, "POLICY_AGREE_FLAG");
        int PlantGuideFlag = SharedPreferencesUtils.getsum(activity, "PlantGuideFlag");//智能引导
        List<SavedAccountBean> savetList = SharedPreferencesUtils.getListData(activity, "EbSaveAccountList", SavedAccountBean.class);//账号集合
        int sl = SharedPreferencesUtils.getsum(activity, "skinData"); //皮肤类型
        String url = SharedPreferencesUtils.get(activity, "NEW_VERSION_NAME");
        String LOGINORHOMEURL = SharedPreferencesUtils.get(activity, "LOGINORHOMEURL");
        String DETAILSURL = SharedPreferencesUtils.get(activity, "DETAILSURL");
        String OWNERURL = SharedPreferencesUtils.get(activity, "OWNERURL");
        String MANUFACTURERURL = SharedPreferencesUtils.get(activity, "MANUFACTURERURL");
        // AUTOMATIC_LOGIN and BASE_URL are kept exactly as stored, unlike the non-child path,
        // which forces automatic login off.
        String automaticLogin = SharedPreferencesUtils.get(activity, "AUTOMATIC_LOGIN");
        String baseUrl = SharedPreferencesUtils.get(activity, "BASE_URL");
        SharedPreferencesUtils.ClearData(activity);
        SharedPreferencesUtils.setsum(activity, "skinData", sl);
        int skinDatas = SharedPreferencesUtils.getsum(activity, "skinData");
        map.put("POLICY_AGREE_FLAG", isToastPwd);
        map.put("username", username);
        map.put("PlantGuideFlag", PlantGuideFlag);
        map.put("remember", remember);
        if ("1".equals(remember)) {
            map.put("pass", pass);
        }
        map.put("AUTOMATIC_LOGIN", automaticLogin);
        map.put("BASE_URL", baseUrl);
        map.put("agree", isAgree);
        // The parent token replaces the child's venderToken, so requests after the return run
        // under the parent account.
        map.put("venderToken", venderParentToken);
        map.put("vensecret", venderParentSecret);
        map.put("venderrol", venderrol);
        map.put("venderParentSecret", "");
        map.put("isVenderChildLogin", false);
        map.put("NEW_VERSION_NAME", url);
        map.put("LOGINORHOMEURL", LOGINORHOMEURL);
        map.put("DETAILSURL", DETAILSURL);
        map.put("OWNERURL", OWNERURL);
        map.put("MANUFACTURERURL", MANUFACTURERURL);
        map.put("EB_CURRENT_LANGUAGE_ID", id);//保存的语言id
        map.put("EB_CURRENT_LANGUAGE_AREA", area);//保存的语言区域
        map.put("EB_CURRENT_LANGUAGE", lan);//保存的语言枚举类型
        SharedPreferencesUtils.setData(activity, map);
        SharedPreferencesUtils.setListData(activity, "EbSaveAccountList", (List) savetList);
        // The preferences have already been rewritten before this point. An exception while
        // navigating is only printed, which leaves the current activity open.
        try {
            Intent intent = new Intent();
            // A parent role of 15 closes everything except ManagerMainActivity and opens it. Any
            // other role closes everything except the current class and opens VendermainAct. Both
            // targets get IS_BACK set to true.
            if (venderrol == 15) {
                AppManager.getInstance().finishOthersActivity(ManagerMainActivity.class);
                intent.setClass(activity, ManagerMainActivity.class);
            } else {
                AppManager.getInstance().finishOthersActivity(activity.getClass()) ;
                intent.setClass(activity, VendermainAct.class);
            }
            intent.putExtra(VendermainAct.IS_BACK, true);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出应用,而不仅仅是当前Activity
     * @param context
     */
    public static void exitApp(Context context)
    {
        // Starts the launcher home screen and then kills the process with System.exit(0).
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        System.exit(0);
    }
}
