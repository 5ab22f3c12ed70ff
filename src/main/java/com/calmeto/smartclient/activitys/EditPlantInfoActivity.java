/*
 * Edits one field of a plant record, chosen by the integer type passed in the launching intent.
 * The field can be a text value, a capacity with a unit, a price with a currency, an install date
 * or a time zone. initView reads the extras, fills the input and title, and calls initData to
 * build any unit, currency or time-zone pop-up. initListener wires the buttons afterwards, so it
 * sees whichever pop-up initData created. Saving goes through saveMsg, which validates the input.
 * updatePlantInfo then builds an editPlant query fragment and sends it as a GET. UpdateCallback
 * reports the result, posts an EventBus message, sets a preference flag and finishes with
 * RESULT_OK.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.SpinerPopWindow;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.DateUtils;
import com.calmeto.smartclient.utils.DecimalTextWatcher;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.StrictLengthTextWatcher;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 本类主要用于修改电站信息
 */
public class EditPlantInfoActivity extends BaseActivity {

    private Context context;
    /**
     * qid must be non-empty or saveMsg refuses to send; it stays null when the activity starts
     * without extras.
     */
    private String qid = null, ed;// qid电站对应的唯一ID ，ed修改的内容
    /**
     * Values 12 to 15 are also handled: county, town, village and time zone, matching the sixteen
     * entries of titleList.
     */
    private int typle;// 电站名称typle为0，装机容量为1，安装商为2，安装时间为3，国家为4，省份为5，城市为6，详细地址为7，8  9  10 11分别为设置电价 和节约煤 节约co2 节约so2
    private RelativeLayout backLayout;
    private EditText edtext;
    private Button saveEt, sureBtn;
    private CustomProgressDialog dialog;
    /**
     * Compared with the current text in saveMsg to skip unchanged edits; for type 8 initView
     * replaces it with the amount part only in the edit box, but dataTemp itself keeps the full
     * "amount#symbol" string.
     */
    private String dataTemp = "";// 将之前的内容保存一份

    //typle 为 1、8、15 时使用
    private TextView moneySymbolTv;
    /**
     * For type 8 this first holds the symbol split from the saved data, then the label picked in
     * the pop-up, and is finally reduced to a bare symbol by moneyDataDeal just before sending.
     */
    private String moneySymbol = "";
    /**
     * Filled from resources only for type 1; each list is populated by initData for exactly one
     * type.
     */
    private List<String> powerUnitList=new ArrayList<>();
    private List<String> timeZoneList=new ArrayList<>();
    private List<String> moneyList = new ArrayList<>();//展示用的
    /**
     * Parallel to moneyList: index i holds the symbol extracted from moneyList entry i, which lets
     * a saved symbol be matched back to its display label.
     */
    private List<String> moneySymbolList = new ArrayList<>();//货币代号用的

    //各通用单位的最大输入数
    private int powerMax = 5000000;
    /**
     * Kept so the previous watcher can be removed before a new one with a different maximum is
     * attached; otherwise both limits would apply at once.
     */
    private DecimalTextWatcher powerwatcher;
    /**
     * Only created for types 1, 8 and 15; it stays null for every other type.
     */
    private SpinerPopWindow<String> mSpinnerPopWindow;
    /**
     * Indexed directly by typle, so typle must lie in 0..15 or the lookup throws.
     */
    private int[] titleList;

    /**
     * Shared by all three pop-ups: the chosen row is read from the list that belongs to the
     * current type, shown on the selector label and stored in moneySymbol.
     */
    private AdapterView.OnItemClickListener popItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinnerPopWindow.dismiss();
            String s = null;
            if(typle==1){
                s = powerUnitList.get(position);
            }else if (typle==8){
                s = moneyList.get(position);
            }else if (typle==15){
                s=timeZoneList.get(position);
            }

            if(s!=null){
                moneySymbolTv.setText(s);
                moneySymbol=s;
            }

            // A new capacity unit changes the allowed maximum, so the two-decimal watcher is
            // rebuilt with the limit Utils.getPowerMax derives from powerMax and the unit text.
            if(typle==1){
                int powerMax1 = Utils.getPowerMax(powerMax, moneySymbolTv.getText().toString());
                if(powerwatcher!=null) edtext.removeTextChangedListener(powerwatcher);
                powerwatcher = new DecimalTextWatcher(edtext,powerMax1, 2);
                edtext.addTextChangedListener(powerwatcher);
                //长度限制
                if(!TextUtils.isEmpty(edtext.getText().toString())){
                    // Any existing value above the new limit is cut to its integer part, e.g.
                    // "12.75" becomes "12".
                    int inputNum = (int) Double.parseDouble(edtext.getText().toString());
                    if(powerMax1<inputNum) {//超过范围直接只保留整数部分
                        edtext.setText(inputNum + "");
                    }
                }
            }
        }
    };
    //下拉图标的显示状态
    private int popShowIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edplantinfo_main);
        context = this;
        // initView must run first: it creates mSpinnerPopWindow through initData, and initListener
        // only attaches the dismiss listener when that window already exists.
        initView();
        initListener();

    }

    /**
     * 根据typle不同处理数据，布局有所差异
     */
    private void initData(int typle) {
        // Builds the display list and a parallel symbol list from money_array. It shows the first
        // entry, then switches to the first entry whose symbol contains the saved moneySymbol.
        if(typle == 8){
            moneySymbolTv.setVisibility(View.VISIBLE);
            String[] stringArray = context.getResources().getStringArray(R.array.money_array);
            for (String s:stringArray){
                moneyList.add(s);
                // moneyDataDeal keeps only the text inside the parentheses of the entry.
                moneySymbolList.add(moneyDataDeal(s));
            }

            //初始化彈框
            mSpinnerPopWindow = new SpinerPopWindow<String>(context, moneyList, popItemClickListener);

            //刷新显示的数据
            moneySymbolTv.setText(moneyList.get(0));
            // Skipped when no symbol was saved, leaving the first currency selected.
            if(!TextUtils.isEmpty(moneySymbol) && moneySymbolList.size()>0){
                for (int i=0;i<moneySymbolList.size();i++){
                    if(moneySymbolList.get(i).contains(moneySymbol)){
                        moneySymbolTv.setText(moneyList.get(i));
                        break;
                    }
                }
            }

        }else if(typle == 1){//装机容量，单位可选择

            // The limit is computed from whatever the selector label shows at this moment, before
            // the unit list is loaded below.
            int powerMax1 = Utils.getPowerMax(powerMax,moneySymbolTv.getText().toString());
            if(powerwatcher!=null) edtext.removeTextChangedListener(powerwatcher);
            powerwatcher = new DecimalTextWatcher(edtext,powerMax1, 2);
            edtext.addTextChangedListener(powerwatcher);

            moneySymbolTv.setVisibility(View.VISIBLE);
            String[] stringArray1 = context.getResources().getStringArray(R.array.plant_capacity_unit);
            List strs = Arrays.asList(stringArray1);
            // The label then defaults to the second unit in the list, index 1.
            powerUnitList.addAll(strs);
            //初始化彈框
            mSpinnerPopWindow = new SpinerPopWindow<String>(context, powerUnitList, popItemClickListener);

            //刷新显示的数据
            moneySymbolTv.setText(powerUnitList.get(1));


        }else if(typle == 3){//安装时间
            // These calls run after initView has made the field focusable, so they take
            // precedence. The date field never opens the keyboard, and a tap shows the date picker
            // instead.
            edtext.setFocusable(false);
            edtext.setFocusableInTouchMode(false);

            edtext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelectDialog();
                }
            });
        }else if (typle == 12 || typle == 13) {
            // County and town inputs are capped at 200 characters; village (type 14) gets no such
            // watcher.
            edtext.addTextChangedListener(new StrictLengthTextWatcher(edtext,200));
        }else if(typle==15){
            moneySymbolTv.setVisibility(View.VISIBLE);
            String[] stringArray1 = context.getResources().getStringArray(R.array.timezone1);
            List strs = Arrays.asList(stringArray1);
            timeZoneList.addAll(strs);
            //初始化彈框
            mSpinnerPopWindow = new SpinerPopWindow<String>(context, timeZoneList, popItemClickListener);

            //刷新显示的数据
            moneySymbolTv.setText(timeZoneList.get(1));
            // The time zone is chosen only from the pop-up, so the text field is hidden and its
            // text is not what gets saved.
            edtext.setVisibility(View.GONE);
            String str=DateUtils.getCurrentTimeZone();
            try {
                // Keeps everything after the first "T" of the device zone string, e.g. "GMT+08:00"
                // gives "+08:00"; a failure leaves the string whole.
                str=str.substring(str.indexOf("T")+1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i=0;i<timeZoneList.size();i++){
                String timeZone=timeZoneList.get(i);
                // Takes the offset between "T " and ")" of each entry, trimmed, so an entry like
                // "(GMT +08:00) X" yields "+08:00". Every entry needs both markers or substring
                // throws here, outside any try.
                String curTimeZone=timeZone.substring(timeZone.indexOf("T ")+1,timeZone.indexOf(")")).trim();

                // On a match the device's own zone is preselected and a hint toast is shown;
                // otherwise the label stays on entry 1.
                if (curTimeZone.equals(str)) {
                    moneySymbolTv.setText(timeZoneList.get(i));
                    CustomToast.shortToast(context,R.string.update_time_zone_tips);
                    break;
                }
            }
        }
    }

    /**
     * 初始化所有view控件
     */
    private void initView() {
        TextView title = (TextView) findViewById(R.id.title);
        backLayout = (RelativeLayout) findViewById(R.id.backlay);
        edtext = (EditText) findViewById(R.id.edtext);
        sureBtn = (Button) findViewById(R.id.surebtn);
        moneySymbolTv = (TextView) findViewById(R.id.tv_money_select);
        saveEt = (Button) findViewById(R.id.edit_save);
        // 创建ProgressDialog对象
        dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.drawable.frame);
        // Without extras typle stays 0 and qid stays null, so the screen opens as a name edit that
        // saveMsg will refuse to send.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            typle = bundle.getInt("EXTRA_INFO_ACTION_TYPE");
            qid = bundle.getString("EXTRA_INFO_ACTION_PLANT_ID");
            dataTemp = bundle.getString("EXTRA_INFO_ACTION_PLANT_DATA");
        } else {
            CustomToast.longToast(context, R.string.edit_plant_msg_error);
        }

        //在处理moneySymbol之前需要先拆分出金额和货币符号
        if(!TextUtils.isEmpty(dataTemp) && typle==8){
            // Price data arrives as "amount#symbol", e.g. "0.5#$" gives the amount "0.5" and the
            // symbol "$". A value without "#" has no split[1] and throws.
            String[] split = dataTemp.split("#");
            moneySymbol = split[1];
            edtext.setText(split[0]);
        }else{
            edtext.setText(dataTemp);
        }

        // Selecting the whole current value lets the first keystroke replace it.
        if(edtext.length()>0){
            edtext.setSelection(0,edtext.getText().toString().length());
        }
        edtext.setFocusable(true);
        edtext.setFocusableInTouchMode(true);
        edtext.requestFocus();
        //电站名称typle为0，装机容量为1，安装商为2，安装时间为3，国家为4，省份为5，城市为6，详细地址为7
        //8，9，10，11分别为设置电价 和节约煤 节约co2 节约so2
        titleList = new int[] { R.string.newplant_name, R.string.zhuangjirl, R.string.maker, R.string.date,
                R.string.country, R.string.shengfen, R.string.city, R.string.address, R.string.money_shouyi,
                R.string.jieyuemei, R.string.co, R.string.so, R.string.address_area,R.string.address_town,
                R.string.address_village,R.string.timezone };
        // Resolved before initData so the same resource serves as both title and hint below.
        int typleResId = titleList[typle];

        // 将需要的数据在这边处理好
        initData(typle);
        String startTile = getResources().getString(typleResId);
        L.i("plantInfo",startTile);
        title.setText(startTile);

        //根据typle修改输入类型
        if(typle==1||typle==8||typle==9||typle==10||typle==11){
            // Numeric fields (capacity, price, coal, CO2, SO2) get the phone keypad, which offers
            // digits and "." without the full keyboard.
            edtext.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        edtext.setHint(startTile);
        // The date type gets no keyboard because its input comes from the picker.
        if(typle!=3){
            KeyBoardUtils.openKeybord(edtext, context);
        }
    }

    private void showSelectDialog() {
        // This local dialog hides the progress-dialog field of the same name inside this method.
        final DatePickDialog dialog = new DatePickDialog(context);
        // Allows picking across a 100-year span, with year, month and day only.
        dialog.setYearLimt(100);
        dialog.setTitle(context.getResources().getString(R.string.select_date_dialog_title));
        dialog.setType(DateType.TYPE_YMD);
        String typeStr="yyyy-MM-dd";
        L.e("时间类型："+typeStr);
        dialog.setMessageFormat(typeStr);

        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {

            @Override
            public void onSure(Date date) {
                // The chosen date is written in yyyy-MM-dd form; updatePlantInfo later appends "
                // 00:00:00" to it.
                String strdata= DateUtils.DateFormat(typeStr,date);
                edtext.setText(strdata);
            }
        });
        dialog.show();
    }

    public void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(EditPlantInfoActivity.this);
                EditPlantInfoActivity.this.finish();
            }
        });
        // The save and confirm buttons behave the same: each hides the keyboard and runs saveMsg.
        saveEt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(EditPlantInfoActivity.this);
                saveMsg();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the save button, saveMsg shows the progress dialog only when it makes a
                // request.
                KeyBoardUtils.closeKeybord(EditPlantInfoActivity.this);
                saveMsg();
            }
        });

        moneySymbolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //在选择框下方弹出下拉列表
                try {
                    // The drop-down matches the label's width. For types without a pop-up,
                    // mSpinnerPopWindow is null and the resulting exception is caught here.
                    mSpinnerPopWindow.setWidth(moneySymbolTv.getWidth());
                    mSpinnerPopWindow.showAsDropDown(moneySymbolTv);
                    setTextImage(moneySymbolTv);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Showing the pop-up flips the arrow icon to up, and this listener flips it back to down
        // when the pop-up closes.
        if (mSpinnerPopWindow != null) {
            mSpinnerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setTextImage(moneySymbolTv);
                }
            });
        }

    }

    /**
     * 取值存储
     */
    public void saveMsg() {
        // Types 1, 8 and 15 skip the unchanged-text check because their unit, currency or zone can
        // change while the text stays the same. Type 15's text is hidden and never edited.
        ed = edtext.getText().toString();
        // 判断输入的当前内容跟之前的内容是否一样，一样之前不向服务器发送
        if (dataTemp.equals(ed)&&typle!=1&&typle!=8&&typle!=15) {
            CustomToast.longToast(context, R.string.no_modify);
            return;
        }
        // Only the plant name must be non-empty; other fields may be cleared.
        if (typle == 0 && TextUtils.isEmpty(ed)) {
            CustomToast.longToast(context, R.string.plant_name_cannot_empty);
            return;
        }
        // Without a plant id the request could not name its target, so nothing is sent.
        if (TextUtils.isEmpty(qid)) {
            CustomToast.longToast(context, R.string.edit_plant_msg_error);
            return;
        }
            // The progress dialog is shown inside updatePlantInfo only after every check has
            // passed, so rejected input never leaves it open.
            updatePlantInfo();
    }

    /**
     * 修改电站信息
     */
    private void updatePlantInfo() {
        // Rejects non-numeric text for the numeric types before any request is built; type 9 is
        // checked again in its own branch.
        if (typle == 1||typle == 8||typle == 9||typle == 10||typle == 11) {
            if (!Utils.isNumeric(ed)) {
// 请输入正确的数字
                CustomToast.shortToast(context, R.string.power_update);
                return;
            }
        }
        // Each branch yields a query fragment "&action=editPlant&plantid=<qid>&<field>=<value>".
        // Free text is URL-encoded, while numbers and the time-zone seconds go in as they are.
        String editName = "";
        if (typle == 0) {
// 电站名称
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&name=%s", qid, Utils.getValueUrlEncode(ed));
        } else if (typle == 1) {
// 装机容量
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&nominalPower=%s", qid, Utils.dealPowerUnit(ed,moneySymbolTv.getText().toString()));
        } else if (typle == 2) {
// 安装商
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&designCompany=%s", qid, Utils.getValueUrlEncode(ed));
        } else if (typle == 3) {
// 安装时间
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&install=%s", qid, Utils.getValueUrlEncode(ed + " 00:00:00"));
        } else if (typle == 4) {
            // The address branches (types 4 to 7 and 12 to 14) differ only in the address.*
            // parameter name.
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&address.country=%s", qid, Utils.getValueUrlEncode(ed));
        } else if (typle == 5) {
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&address.province=%s", qid, Utils.getValueUrlEncode(ed));

        } else if (typle == 6) {
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&address.city=%s", qid, Utils.getValueUrlEncode(ed));
        } else if (typle == 7) {
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&address.address=%s", qid, Utils.getValueUrlEncode(ed));
        } else if (typle == 8) {
            try {
                // The label shown, e.g. "Dollar ($)", is reduced to "$" before sending. On failure
                // the previous moneySymbol is kept.
                moneySymbol = moneyDataDeal(moneySymbolTv.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The amount is sent unencoded, having passed the numeric check above, while the
            // currency symbol is URL-encoded.
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&profit.unitProfit=%s&profit.currency=%s", qid, ed,Utils.getValueUrlEncode(moneySymbol));
        } else if (typle == 9) {
            if (!Utils.isNumeric(ed)) {
                CustomToast.shortToast(context, R.string.power_update);
                return;
            }
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&profit.coal=%s", qid, ed);
        } else if (typle == 10) {
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&profit.co2=%s", qid, ed);
        } else if (typle == 11) {
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&profit.so2=%s", qid, ed);
        } else if (typle == 12) {
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&address.county=%s", qid, Utils.getValueUrlEncode(ed));
        } else if (typle == 13) {
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&address.town=%s", qid, Utils.getValueUrlEncode(ed));
        } else if (typle == 14) {
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&address.village=%s", qid, Utils.getValueUrlEncode(ed));
        }else if(typle==15){//时区

            String hoursText = dealTimeZone(moneySymbolTv.getText().toString().trim());

            // 8 hours is the fallback whenever the label's offset cannot be parsed, for example
            // when dealTimeZone returns "".
            double hours=8.00;
            try {
                hours = Double.parseDouble(hoursText);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //小时换算为秒
            int seconds=(int) (hours*60*60d);
            // The offset goes out in seconds, e.g. "+05:30" gives 5.5 hours and 5.5 × 3600 =
            // 19800.
            editName = Misc.printf2Str("&action=editPlant&plantid=%s&address.timezone=%s", qid, seconds);
        }
        String url =editName;
        // The fragment is passed through Utils.ownerVenderFormatUrl to produce the URL that is
        // actually requested.
        url = Utils.ownerVenderFormatUrl(context, url);
        // The progress dialog shown here is dismissed in UpdateCallback.onAfter.
        Utils.showDialogSilently(dialog);
        HttpUtils.httpGet(url, this, new UpdateCallback());

    }

    /**
     * Turns a time-zone label into decimal hours as text, e.g. "(GMT +08:00) X" gives "+08" and
     * "(GMT +05:30) X" gives "5.5". It returns "" for an empty label and whatever v1 holds if
     * parsing fails.
     */
    private String dealTimeZone(String timezone){
        String str=timezone;
        if(TextUtils.isEmpty(str)) return "";
        String v1="";
        try {
            //"T "到最后一个）之间
            str=str.substring(str.indexOf("T ")+1,str.lastIndexOf(")")).trim();
            // Everything before ":" is the signed hour part; a label with no ":" throws here and
            // leaves v1 as "".
            v1=str.substring(0,str.indexOf(":"));
            // Only ":30" is converted to a half hour; any other minute value is dropped, so
            // "+08:00" stays "+08".
            String v2 = str.substring(str.indexOf(":") + 1);
            // Integer.parseInt accepts a leading "+" or "-"; for a negative offset the half hour
            // is subtracted, so "-03:30" becomes "-3.5".
            if(v2.equals("30")){
                int i = Integer.parseInt(v1);
                double v = v1.trim().startsWith("-") ? i - 0.5 : i + 0.5;
                v1 = String.valueOf(v);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Double.parseDouble in updatePlantInfo accepts the leading "+" left in values such as
        // "+08".
        return v1;
    }

    /**
     * Extracts the text between the first "(" and ")" of a currency label. A label without them
     * makes substring throw, and the initial value of result is returned instead.
     */
    private String moneyDataDeal (String str){
        String result = "￥";
        try {
            str = str.substring(str.indexOf("(") + 1, str.indexOf(")"));
            // The half-width yen sign is replaced by the full-width form held in result; any other
            // symbol is returned unchanged.
            if(!str.equals("¥")) result = str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * popShowIndex records which arrow is shown (0 down, 1 up), and each call flips it. The
     * pop-up's show and dismiss paths therefore keep the icon in step.
     */
    private void setTextImage(TextView tv) {
        if(tv==null) return;
        //设置下拉图标
        Drawable drawable = null;
        if (popShowIndex == 1) {
            drawable = getResources().getDrawable(R.drawable.icon_down);
            popShowIndex = 0;
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_up);
            popShowIndex = 1;
        }
        // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic minimum size
        // is applied first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 修改电站详细信息回调接口
     */
    private class UpdateCallback extends StringCallback {
        /**
         * Reset on every response; it stays null for an empty body or invalid JSON, and then no
         * toast or result follows.
         */
        Rsp rsp;
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    rsp = new Gson().fromJson(response, Rsp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    rsp = null;
                }
            } else {
                rsp = null;
            }
            if (rsp != null) {
                if (rsp.err == 0) {
                    // The success toast joins the field title with the success text, using the
                    // same titleList index as the screen title.
                    String msgStr = getString(titleList[typle]);
                    msgStr = msgStr + getString(R.string.edit_success);
                    CustomToast.longToast(context, msgStr);
                    String itemKey =null;
                    String valueData = null;
                    // Only types 0 and 8 store a preference key and value; for every other type
                    // both stay null.
                    if(typle==0){//修改电站图片
                        itemKey = "updatePlantPhoto";
                        valueData = "plantImage";
                    }else if (typle==8){//价格刷新
                        valueData = moneySymbol;
                        itemKey = "CURRENCY";
                    }
                    // Listeners receive the text field's value, which for type 8 is just the
                    // amount and for type 15 is the hidden, unused text.
                    EventBus.getDefault().post(new MessageEvent("flagPlantMsgUpdate",edtext.getText().toString()));
                    SharedPreferencesUtils.setSplash(context,"flagPlantMsgUpdate",true);
                    SharedPreferencesUtils.setData(context,itemKey,valueData);

                    // RESULT_OK lets the caller know the field changed before this screen closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    CustomToast.longToast(context, Utils.getErrMsg(context, rsp));
                }
            }
        }

        @Override
        public void onAfter(int id) {
            // Runs after the response is handled, so the progress dialog closes on both success
            // and error replies.
            super.onAfter(id);
            Utils.dismissDialog(dialog);
        }
    }

}
