/*
 * Shows one device's stored readings for a chosen day, one record at a time, and offers device
 * actions from a settings popup. The device identifiers arrive as intent extras and go into every
 * server query. calendar and the date text in timeTv together hold the day being viewed, while
 * progress holds the 0-based record index, which is sent as the page with a page size of 1. Each
 * request stores its URL in a field, and the single handler tells responses apart by comparing
 * msg.what with each stored URL's hashCode. Saving the name and deleting the device both post
 * EB_DEV_UPDATE_OR_DELETE on EventBus.
 */
package com.calmeto.smartclient.activitys.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.DatatiaoshiAct;
import com.calmeto.smartclient.activitys.DeviceCtrlAct;
import com.calmeto.smartclient.activitys.EditDeviceAliasAct;
import com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct;
import com.calmeto.smartclient.activitys.SelectParametersActivity;
import com.calmeto.smartclient.adapter.Dataadapter;
import com.calmeto.smartclient.bean.Databean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.custom.SettingPopupWindow;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.DateUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class FanggudaoAct extends BaseActivity {

    /**
     * Request code for the alias editor; onActivityResult reads the new alias only for this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE_EDIT_ALIAS = 2;

    /**
     * Rows shown in lv. The adapter is built over this same list, so the handler clears and
     * refills it in place and then calls notifyDataSetChanged instead of replacing it.
     */
    private List<Databean> shujumx;

    private Dataadapter adapter;

    private TextView datatimeTv, pn, edpowerTv, time, timeTv, noData, dataTv, dataParamTv;

    /**
     * Day currently queried. getTime resets it to now or shifts it by one day, and the date picker
     * sets it to the picked date.
     */
    private Calendar calendar = null;

    private ImageView left, right, last, next, ivSetting, setParamIv;

    //上次数据更新、搜索更新 TextView
    private TextView updateTime;

    private ListView lv;

    private EditText nameEdt;

    private RelativeLayout backLay, setLay;

    private TextView nibainqinameTv;
    private int index = 0;

    private LinearLayout dataLayout, chartLayout, titleLayout, dataTypeLayout, setParamLl;
    private TextView sureTv;

    private SeekBar seekbar;

    /**
     * 0-based index of the record shown. It is sent as the page parameter and displayed as
     * progress + 1 over total; the seek and arrow handlers keep it below the seekbar's max.
     */
    int progress = 0;
    /**
     * Record count for the current day from the last successful data response, also used as the
     * seekbar's max.
     */
    int total = 0;

    //设备信息参数
    private String devicesn = "", devicepn = "", devicecode = "", devicename = "", deviceaddr = "";
    /**
     * Gate for the parameter-selection link; it starts false.
     */
    private boolean isShowData = false;

    /**
     * Created on first use in showPopupWindow and reused afterwards.
     */
    private SettingPopupWindow settingPopupWindow;

    /**
     * Sent as select_date to the parameter screen.
     */
    private String selectDate;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must exist before initv, which wraps it in the adapter and triggers the first
        // request.
        shujumx = new ArrayList<>();
        setContentView(R.layout.dianbiao_main);
        initv();
        // Registered here and unregistered in onDestroy; replaceLogger receives events on the main
        // thread.
        EventBus.getDefault().register(this);//在创建的时候进行订阅。
    }

    private void initv() {
        context = FanggudaoAct.this;
        calendar = Calendar.getInstance();
        Intent in = getIntent();
        // A missing extra makes getStringExtra return null, which replaces that field's
        // empty-string default.
        if (in != null) {
            devicesn = in.getStringExtra("devicesn");
            devicepn = in.getStringExtra("devicepn");
            devicecode = in.getStringExtra("devicecode");
            devicename = in.getStringExtra("devicename");
            deviceaddr = in.getStringExtra("deviceaddr");
        }

        setLay = (RelativeLayout) findViewById(R.id.set_lay);
        seekbar = (SeekBar) findViewById(R.id.seekbar_def);
        last = (ImageView) findViewById(R.id.last);
        next = (ImageView) findViewById(R.id.next);

        nameEdt = (EditText) findViewById(R.id.name_edt);
        ivSetting = (ImageView) findViewById(R.id.iv_setting);
        sureTv = (TextView) findViewById(R.id.sure_tv);
        setLay = (RelativeLayout) findViewById(R.id.set_lay);
        // Loading dialog shown before each data request and dismissed by the handler once a
        // response arrives.
        dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.drawable.frame);
        updateTime = (TextView) findViewById(R.id.udata_time);
        time = (TextView) findViewById(R.id.time);
        index = SharedPreferencesUtils.getsum(context, "deviceindex");
        backLay = (RelativeLayout) findViewById(R.id.back_lay);
        noData = (TextView) findViewById(R.id.nodata);
        nibainqinameTv = (TextView) findViewById(R.id.nibainqinametv);
        pn = (TextView) findViewById(R.id.pn);
        edpowerTv = (TextView) findViewById(R.id.edpower_tv);
        timeTv = (TextView) findViewById(R.id.timetv);
        left = (ImageView) findViewById(R.id.left);
        right = (ImageView) findViewById(R.id.right);
        lv = (ListView) findViewById(R.id.lv);
        adapter = new Dataadapter(shujumx, context);
        datatimeTv = (TextView) findViewById(R.id.datatimetv);
        dataLayout = findViewById(R.id.right_lay);
        chartLayout = findViewById(R.id.left_layout);
        titleLayout = findViewById(R.id.layout_view_line);//分割线
        dataTypeLayout = findViewById(R.id.layout_type_change);//曲线、数据切换布局

        dataParamTv = findViewById(R.id.tv_data_param);
        dataParamTv.setVisibility(View.GONE);

        //隐藏曲线、数据切换，只显示数据列表
        dataTypeLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        chartLayout.setVisibility(View.GONE);

        lv.setAdapter(adapter);

        setParamIv = (ImageView) findViewById(R.id.img_end_icon);
        setParamLl = findViewById(R.id.setParamLl);
        dataTv = findViewById(R.id.tv_data_name);

        // The date header, timeTv and updateTime all start at today. timeTv's text is later reused
        // as the query date when paging through records.
        String vlaus = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
        updateTime.setText(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", calendar.getTime()));
        time.setText(vlaus);
        timeTv.setText(vlaus);
        // Falls back to the serial number when no name was passed, so the title is not blank.
        if (TextUtils.isEmpty(devicename)) {
            nibainqinameTv.setText(devicesn);
        } else {
            nibainqinameTv.setText(devicename);
        }
        nameEdt.setText(devicename);
        pn.setText(devicepn);
        edpowerTv.setText("" + deviceaddr);
        initListener();
        //首次，查询当前最新数据
        getData(progress);
    }

    /**
     * Wires every control to the shared request path. Day steps reset progress to 0 before
     * requesting, record steps keep the date and change only progress, and the picker sets the
     * date.
     */
    private void initListener() {
        backLay.setOnClickListener(view -> {
            finish();
        });
        setLay.setOnClickListener(view -> {
            showPopupWindow(view);
        });
        sureTv.setOnClickListener(view -> {
            EdDevicename();
        });
        //进度条监听
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressv, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar runs from 0 to total, but records run from 0 to total - 1, so the top
                // position is pulled back by one. Example: with total 5, dragging to 5 gives
                // progress 4 and the label 5/5.
                progress = seekBar.getProgress();
                if (progress == seekBar.getMax()) {
                    progress--;
                }
                int mxs = progress + 1;
                datatimeTv.setText(mxs + "/" + total);
                // getData(8) keeps the date shown in timeTv and changes only the page.
                if (progress >= 0) {
                    getData(8);
                }
            }
        });

        //向前的的点击(查询时间段内时间戳)
        last.setOnClickListener(view -> {
            // Steps back one record; at the first record it only resets the bar to 0.
            if (progress > 0) {
                progress--;
                seekbar.setProgress(progress);
                int mxs = progress + 1;
                datatimeTv.setText(mxs + "/" + total);
                getData(8);
            } else {
                seekbar.setProgress(0);
            }
        });

        //向后的点击
        next.setOnClickListener(view -> {
            // Advances only while progress is below max - 1, which is the last record. At the end
            // it parks the bar at max and leaves progress on the last record without a new
            // request.
            if (progress < (seekbar.getMax() - 1)) {
                progress++;
                seekbar.setProgress(progress);
                int mxs = progress + 1;
                datatimeTv.setText(mxs + "/" + total);
                getData(8);
            } else {
                seekbar.setProgress(seekbar.getMax());
            }
        });

        //上一天的点击
        left.setOnClickListener(view -> {
            // Changing the day restarts at the first record; getData(-1) moves calendar back one
            // day.
            progress = 0;
            seekbar.setProgress(progress);
            getData(-1);
        });

        //下一天的点击
        right.setOnClickListener(view -> {
            String todays = timeTv.getText().toString();
            // Stepping past today is blocked by checking the displayed date, not calendar.
            if (Utils.isToday(todays)) {
                return;
            }
            progress = 0;
            seekbar.setProgress(progress);
            getData(1);
        });

        timeTv.setOnClickListener(view -> {
            showSelectDialog();
        });

        setParamLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the parameter screen only while isShowData is true, passing the device
                // identifiers and selectDate.
                if (isShowData) {
                    Intent intent = new Intent();
                    intent.putExtra("devicepn", devicepn);
                    intent.putExtra("devicecode", devicecode);
                    intent.putExtra("deviceaddr", deviceaddr);
                    intent.putExtra("devicesn", devicesn);
                    intent.putExtra("select_date", selectDate);
                    intent.setClass(context, SelectParametersActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    private void showSelectDialog() {
        // Only confirming a date issues a request; closing the picker changes nothing.
        DatePickDialog dialog = new DatePickDialog(context);
        dialog.setYearLimt(100);
        dialog.setTitle(context.getResources().getString(R.string.select_date_dialog_title));
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        // progress is not reset here, so the query for the picked day uses the current record
        // index.
        dialog.setOnSureLisener(date -> {
            String selectTime = DateUtils.DateFormat("yyyy-MM-dd", date);
            timeTv.setText(selectTime);
            calendar.setTime(date);
            getData(selectTime);
        });
        dialog.show();
    }

    /**
     * The page argument only decides how getTime derives the date: 0 for today, -1 and 1 for a day
     * step, 8 for the shown date. The page parameter sent is always the field progress, with one
     * record per page.
     */
    private void getData(int page) {
        String tiemstring = getTime(page);
        tiemstring = Utils.getValueUrlEncode(tiemstring);//时间转码

        String enSn = Utils.getValueUrlEncode(devicesn);
        String language = Utils.getLanguage(context);
        String dataStr =
                Misc.printf2Str("&action=queryDeviceDataOneDayPaging" +
                                "&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s&i18n=%s&page=%s&pagesize=%s",
                        devicepn, devicecode, enSn, deviceaddr,
                        tiemstring, language, progress, 1);

        // Stored before sending so the handler can match the response by this URL's hashCode. A
        // newer request replaces it, so a response to an older URL no longer matches the data
        // branch.
        dataurl = Utils.ownerVenderFormatUrl(context, dataStr);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
                handler, dataurl, false, "数据加载中...");
    }

    /**
     * Used by the date picker. Unlike getTime, this leaves calendar unchanged; the picker sets it
     * to the picked date first, so a later previous-day or next-day step counts from that date.
     */
    private void getData(String data) {
        data = Utils.getValueUrlEncode(data);//时间转码

        String enSn = Utils.getValueUrlEncode(devicesn);
        String language = Utils.getLanguage(context);
        String dataStr =
                Misc.printf2Str("&action=queryDeviceDataOneDayPaging" +
                                "&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s&i18n=%s&page=%s&pagesize=%s",
                        devicepn, devicecode, enSn, deviceaddr,
                        data, language, progress, 1);

        // Shares dataurl with getData(int), so responses from either route are parsed by the same
        // data branch.
        dataurl = Utils.ownerVenderFormatUrl(context, dataStr);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
                handler, dataurl, false, "数据加载中...");
    }

    /**
     * Moves calendar according to page, then returns the query date and also writes it into
     * timeTv. Example: if calendar holds day D, page -1 sets it to the day before D and returns
     * that day formatted as yyyy-MM-dd. Page 8 leaves calendar alone and returns timeTv's current
     * text.
     */
    private String getTime(int page) {
        if (page == 0) {
            calendar = Calendar.getInstance();
        } else if (page == -1) {
            calendar.add(Calendar.DATE, -1);
        } else if (page == 1) {
            calendar.add(Calendar.DATE, 1);
        }

        String time;
        // Page 8 reuses the displayed date, so record paging stays on the day already on screen.
        if (page == 8) {
            String timestamp = timeTv.getText().toString();
            time = timestamp;
        } else {
            time = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
        }
        L.e("time:" + time);
        timeTv.setText(time);
        return time;
    }


    /**
     * URL of the latest day-data request; its hashCode is the msg.what the handler expects for
     * that response.
     */
    String dataurl = "";
    /**
     * Created during construction on the main thread, so it runs there and may touch views
     * directly. Each branch compares msg.what with the hashCode of one stored URL, and a message
     * matching none of them only gets the dialog dismissed at the end.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == dataurl.hashCode()) {
                // The list is emptied before parsing, so a parse error or a desc other than
                // ERR_NONE leaves the list empty instead of showing the previous record.
                shujumx.clear();
                adapter.notifyDataSetChanged();

                try {
                    JSONObject array = new JSONObject(msg.obj.toString());
                    String code = array.optString("desc");
                    if (code.equals("ERR_NONE")) {

                        JSONObject dat = array.optJSONObject("dat");
                        JSONArray col = dat.optJSONArray("title");
                        String totals = dat.optString("total");
                        // A non-numeric total throws into the catch before being assigned, leaving
                        // total and the bar unchanged.
                        total = Integer.parseInt(totals);
                        seekbar.setMax(total);
                        JSONArray rows = dat.optJSONArray("row");
                        // Only the first row is read, since each page holds a single record.
                        JSONObject json = rows.optJSONObject(0);

                        JSONArray jsonArray = json.optJSONArray("field");
                        seekbar.setMax(total);
                        datatimeTv.setText((progress + 1) + "/" + total);

                        // Starts at 1, skipping column 0 and the matching field 0; titles and
                        // field values are paired by index. Example: a title Voltage with unit V
                        // and field value 230 becomes the row Voltage(V) with message 230.
                        for (int i = 1; i < col.length(); i++) {
                            JSONObject title = col.getJSONObject(i);
                            String title1 = title.optString("title");
                            String unitkw = "kW";
                            String unitkwh = "kWh";
                            String nima = title.optString("unit");
                            if ((unitkwh.equals(nima)) || (unitkw.equals(nima))) {
                                nima = "kWh";
                            }
                            Databean databean = new Databean();
                            nima = title.optString("unit");
                            if (!TextUtils.isEmpty(nima))
                                databean.setTitle(title1 + "(" + nima + ")");
                            else
                                databean.setTitle(title1);
                            // A field array shorter than title makes getString throw into the
                            // catch.
                            String value = jsonArray.getString(i);
                            databean.setMessage(value);
                            shujumx.add(databean);
                        }
                        adapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == queryDeviceHaveBatchCtrlUrl.hashCode()) {
                try {
                    JSONObject jobj = new JSONObject(msg.obj.toString());
                    // ERR_NONE from queryDeviceHaveBatchCtrl opens RoyoDeviceCtrlAct, and any
                    // other desc opens DeviceCtrlAct. Both receive pn, code, addr and sn joined
                    // with % in that order.
                    if (jobj.optString("desc").equals("ERR_NONE")) {
                        Intent intent = new Intent(context, RoyoDeviceCtrlAct.class);
                        intent.putExtra("com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct.EXTRA_CTRL_PARAMS",
                                devicepn +
                                        "%" +
                                        devicecode +
                                        "%" +
                                        deviceaddr +
                                        "%" +
                                        devicesn);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, DeviceCtrlAct.class);
                        intent.putExtra("com.calmeto.smartclient.activitys.DeviceCtrlAct.EXTRA_CTRL_PARAMS",
                                devicepn +
                                        "%" +
                                        devicecode +
                                        "%" +
                                        deviceaddr +
                                        "%" +
                                        devicesn);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == eddeviceurl.hashCode()) {
                try {

                    JSONObject obj = new JSONObject(msg.obj.toString());
                    // On success the inline editor is swapped back to the title label showing the
                    // new text, and EB_DEV_UPDATE_OR_DELETE is posted. On any other desc nothing
                    // on screen changes.
                    if (obj.optString("desc").equals("ERR_NONE")) {
                        EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
                        sureTv.setVisibility(View.GONE);
                        nibainqinameTv.setText(nameEdt.getText().toString());
                        nibainqinameTv.setVisibility(View.VISIBLE);
                        ivSetting.setVisibility(View.VISIBLE);
                        nameEdt.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == deleturl.hashCode()) {
                try {

                    JSONObject obj = new JSONObject(msg.obj.toString());
                    if (obj.optString("desc").equals("ERR_NONE")) {
                        EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
                        CustomToast.longToast(context, R.string.delete_success);
                        // Closes the screen 1000 ms after the success toast.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, obj));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs for every message, including ones matching no branch, so the loading dialog
            // does not stay up after any response reaches this handler.
            Utils.dismissDialogSilently(dialog);
        }
    };

    CustomProgressDialog dialog;

    String eddeviceurl = "";

    /**
     * Sends the text of nameEdt as the new alias, URL-encoded like the serial number; the result
     * arrives in the eddeviceurl branch of the handler.
     */
    private void EdDevicename() {
        String ales = Utils.getValueUrlEncode(nameEdt.getText().toString());
        String enSn = Utils.getValueUrlEncode(devicesn);
        String dataStr = Misc.printf2Str("&action=editDeviceInfo" +
                        "&pn=%s&devcode=%s&devaddr=%s&sn=%s&alias=%s",
                devicepn, devicecode, deviceaddr, enSn, ales);
        eddeviceurl = Utils.ownerVenderFormatUrl(context, dataStr);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                eddeviceurl, false, "数据加载中...");
    }

    // 设备删除
    String deleturl = "";
    EAlertDialog deleteDialog = null;
    /**
     * Stored so the handler can route the batch-control response by this URL's hashCode.
     */
    private String queryDeviceHaveBatchCtrlUrl = "";

    /**
     * Called only after the user confirms the delete dialog; the result is handled in the deleturl
     * branch.
     */
    private void requestDeleteDevice() {
        String enSn = Utils.getValueUrlEncode(devicesn);
        String dataStr =
                Misc.printf2Str("&action=delDeviceFromPlant" +
                                "&pn=%s&devcode=%s&sn=%s&devaddr=%s",
                        devicepn, devicecode, enSn, deviceaddr);

        deleturl = Utils.ownerVenderFormatUrl(context, dataStr);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
                handler, deleturl, false, "数据加载中...");
    }

    /**
     * 弹出设备操作的PopupWindow
     *
     * @param view PopupWindow依赖的View
     */
    private void showPopupWindow(View view) {
        // Built once. Later calls reuse the same popup and listener, which read the current field
        // values when a button is pressed.
        if (settingPopupWindow == null) {
            settingPopupWindow = new SettingPopupWindow(context,
                    new SettingPopupWindow.SettingOnClickListener() {
                        @Override
                        public void updateAlias() {
                            //修改设备备注
                            Intent intent = new Intent(FanggudaoAct.this, EditDeviceAliasAct.class);
                            // The editor is seeded from nameEdt, and its result comes back through
                            // onActivityResult with REQUEST_CODE_EDIT_ALIAS.
                            intent.putExtra(EditDeviceAliasAct.EXTRA_VALUE, nameEdt.getText().toString());
                            intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_PN", devicepn);
                            intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_CODE", devicecode);
                            intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_ADDR", deviceaddr);
                            intent.putExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_SN", devicesn);
                            startActivityForResult(intent, REQUEST_CODE_EDIT_ALIAS);
                        }

                        @Override
                        public void controlDevice() {
                            //先判断设备是否用批量控制
                            String enSn = Utils.getValueUrlEncode(devicesn);
                            // Asks the server first, and the handler then picks the control screen
                            // from the answer.
                            String data = Misc.printf2Str("&action=queryDeviceHaveBatchCtrl" +
                                            "&pn=%s&devcode=%s&sn=%s&devaddr=%s",
                                    devicepn, devicecode, enSn, deviceaddr);
                            queryDeviceHaveBatchCtrlUrl = Utils.ownerVenderFormatUrl(context, data);
                            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                                    queryDeviceHaveBatchCtrlUrl, false, "数据加载中...");
                        }

                        @Override
                        public void deleteDevice() {
                            //删除设备
                            String dialogTitle = context.getResources().getString(R.string.delet);
                            String dialogMessage = context.getResources().getString(R.string.delet_info);
                            // Kept in a field so the button lambdas can dismiss the dialog they
                            // belong to.
                            deleteDialog =
                                    new EAlertDialog.Builder(context).
                                            setTitle(dialogTitle).
                                            setMessage(dialogMessage).
                                            setPositiveButton(view -> {
                                                //删除设备
                                                requestDeleteDevice();
                                                deleteDialog.dismiss();
                                            }).setNegativeButton(view -> {
                                        deleteDialog.dismiss();
                                    }).create();
                            deleteDialog.show();
                        }

                        @Override
                        public void debugDevice() {
                            //调试当前设备
                            String data = devicepn + "%" + deviceaddr + "%" + devicecode;
                            Bundle bundle = new Bundle();
                            bundle.putString("message", data);
                            Intent intent = new Intent(context, DatatiaoshiAct.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        @Override
                        public void meterConfig() {
                            //电表配置
                        }

                        @Override
                        public void restartDevice() {
                            //重启设备
                        }

                        @Override
                        public void firmwareUpdate() {
                            //设备固件升级
                        }

                    });
        }
        settingPopupWindow.showAsDropDown(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit updates the title; a cancelled edit leaves it as it was.
        if (requestCode == REQUEST_CODE_EDIT_ALIAS && resultCode == RESULT_OK) {
            if (data != null) {
                //获取修改昵称后的昵称
                String alias = data.getStringExtra("com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_ALIAS");
                // A result without the alias extra is treated as an empty alias.
                if (alias == null) {
                    alias = "";
                }
                nibainqinameTv.setText(alias);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages already queued on handler so they are not handled after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives the EventBus registration in onCreate a subscriber method, which EventBus's register
     * requires. The matching event is received on the main thread and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replaceLogger(MessageEvent messageEvent) {
        if ("refreh_historical_data_list".equals(messageEvent.getMessage())) {
            // 不做处理
        }
    }
}
