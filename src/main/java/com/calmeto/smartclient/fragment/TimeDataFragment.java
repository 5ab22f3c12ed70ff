/*
 * Shows live register values read from a device over BLE. A protocol description is parsed into an
 * RTU model, which yields one row per displayed field and a list of read commands. The description
 * is an XML file, either from the app assets or from the app's download folder. sendData writes
 * the first command of a cycle. Each notification has its 8-byte header stripped, is decoded by
 * xieYe into the rows, and then signals a per-cycle Looper thread to write the next command; after
 * the last one a new cycle begins. SegmenTag, position, Pinbytes and rtuAdapterPosition hold one
 * cycle's state and are reset by sendData, while the reFlash thread restarts a cycle that stays
 * silent for over 10 seconds, and both it and datahandler restamp and redraw the rows every
 * second.
 */
package com.calmeto.smartclient.fragment;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.calmeto.dev.core.DevMgr;
import com.calmeto.dev.core.DevProtocol;
import com.calmeto.dev.core.Field;
import com.calmeto.dev.rtu.DevDataRtu;
import com.calmeto.dev.rtu.DevRtu;
import com.calmeto.dev.rtu.DevRtuLoader;
import com.calmeto.dev.rtu.RtuSegment;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.DeviceMessageActivity;
import com.calmeto.smartclient.adapter.TimeDataAdapter;
import com.calmeto.smartclient.bean.BleBean;
import com.calmeto.smartclient.databinding.FragmentTimeDataBinding;
import com.calmeto.smartclient.utils.MyUtil;
import com.selrivia.datalibrary.DeviceBean;
import com.selrivia.frame10.frame.BaseMvpFragment;
import com.selrivia.frame10.frame.ICommonModel;
import com.yiyatech.utils.DateUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import misc.Crypto;
import misc.Net;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Needs a host that is a DeviceMessageActivity and also implements OnFragmentInteractionListener;
 * onAttach enforces both.
 */
public class TimeDataFragment extends BaseMvpFragment<FragmentTimeDataBinding, ICommonModel> {


    /**
     * Largest register count put in one read command; datFetchCmds splits wider segments, e.g. 600
     * registers become reads of 256, 256 and 88.
     */
    private static final int DAT_LIMIT = 256;
    /**
     * Parsed protocol model, set by loadLocalProtocol or loadXieYi; its mixed segments drive both
     * the row list and the decoding in xieYe.
     */
    private DevRtu rtu;
    /**
     * One row per field with disp > 0, in mixed-segment order; xieYe fills the rows by position,
     * so both places must walk the fields in the same order.
     */
    private List<DeviceBean.RtuBean> myRtuData = new ArrayList<>();
    private TimeDataAdapter timeDataAdapter;


    /**
     * Receives the decoded value of any row whose id is SN.
     */
    private OnFragmentInteractionListener mListener;

    private BleDevice bleDevice;
    /**
     * The write characteristic and its service; the notify characteristic is subscribed under the
     * same service.
     */
    private String rw_uuid_chara;
    private String rw_uuid_service;

    /**
     * Notify characteristic found by initDevice; onCharacteristicChanged reads each incoming frame
     * from its current value.
     */
    private BluetoothGattCharacteristic mycharacteristic;

    /**
     * Compared as a lowercase string with UUID.toString() of each characteristic found by
     * initDevice.
     */
    private String notif_uuid = "53300005-0023-4bd4-bbd5-a6920e4c5653";

    RecyclerView timeRecy;
    TextView tv_hold;
    /**
     * Protocol file name; its base name, read as hex, gives the device type in the loaders and in
     * xieYe.
     */
    private String FileName;
    /**
     * Placed as byte 0 of every read command built by datFetchCmds.
     */
    private byte address;
    /**
     * Carries the 2-second delayed reveal posted in setUpView; onDestroy clears it.
     */
    private Handler delayHandler;

    @Override
    public int setLayout() {
        return R.layout.fragment_time_data;
    }


    public TimeDataFragment() {
        // Required empty public constructor
    }

    /**
     * Copies the connection parameters from the host. The cast throws ClassCastException if the
     * host is not a DeviceMessageActivity, and a host that lacks the listener interface gets a
     * RuntimeException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        DeviceMessageActivity deviceMessageActivity = (DeviceMessageActivity) context;
        BleBean data = deviceMessageActivity.getData();
        bleDevice = data.bleDevice;
        rw_uuid_chara = data.rw_uuid_chara;
        rw_uuid_service = data.rw_uuid_service;
        FileName = data.FileName;
        isCacheProtocol = data.isCacheProtocol;
        address = deviceMessageActivity.getAddress();

        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }


    /**
     * setUpView calls this first, because every view field below stays null until it runs.
     */
    private void initView() {
        timeRecy =  binding.timeRecy;
        tv_hold =  binding.hold;
        tc_clock =  binding.clock;
        blocker =  binding.blocker;
        tv_late = binding.latestUpdate;
    }

    @Override
    protected FragmentTimeDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentTimeDataBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public ICommonModel setModel() {
        // No model is used, and onDataBack below does nothing.
        return null;
    }

    @Override
    public void onDataBack(int flag, Object... objects) {

    }

    /**
     * These three views, with tv_hold, are swapped by the delayed runnable in setUpView.
     */
    ImageView blocker;

    TextClock tc_clock;
    TextView tv_late;

    @Override
    public void setUpView() {
        initView();
        // The clock stays hidden until the 2-second runnable below replaces the blocker and the
        // hold text with it.
        tc_clock.setVisibility(View.GONE);
        // The adapter holds the same list instance, so row edits show after notifyDataSetChanged
        // without being passed in again.
        timeDataAdapter = new TimeDataAdapter(myRtuData);
        timeRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        timeRecy.setAdapter(timeDataAdapter);

        testBytes.add(new byte[]{0x01, 0x03, 0x0e,
                0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01,
                (byte) 0x97, 0x1c});
        testBytes.add(new byte[]{0x01, 0x03, 0x4c,
                0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02,
                0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02,
                0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02,
                0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02,
                0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02,
                0x7f, 0x49});
        testBytes.add(new byte[]{0x01, 0x03, 0x32,
                0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03,
                0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03,
                0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03, 0x03,
                0x03, 0x03,
                0x41, 0x71});
        testBytes.add(new byte[]{0x01, 0x03, 0x22,
                0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04,
                0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04,
                0x04, 0x04,
                (byte) 0xc1, (byte) 0x96});
        // new Handler() binds to the calling thread's Looper, so the runnable later runs on that
        // thread.
        delayHandler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // A NullPointerException from a view field that is not bound when the delay
                    // ends is ignored.
                    blocker.setVisibility(View.GONE);
                    tc_clock.setVisibility(View.VISIBLE);
                    tv_late.setVisibility(View.VISIBLE);
                    tv_hold.setVisibility(View.GONE);
                } catch (NullPointerException e) {

                }
            }
        };
        delayHandler.postDelayed(runnable, 2000);
        // The protocol is loaded here only to set rtu for the rows; the returned command list is
        // dropped, and sendData loads it again into bleBytes on its first call.
        if (!isCacheProtocol) {
            loadLocalProtocol();
        } else {
            loadXieYi();
        }
        // The UI language picks an I18nSupport whose ordinal indexes every field's i18n array;
        // e.g. "de" parses "de_DE", and any language not listed falls back to en_US.
        String language = this.getActivity().getResources().getConfiguration().locale.getLanguage();
        if (language.equals("zh")) {
            result = DevProtocol.I18nSupport.parse("zh" + "_" + "CN");
        } else if (language.equals("pl")) {
            result = DevProtocol.I18nSupport.parse("pl" + "_" + "PL");
        } else if (language.equals("cs")) {
            result = DevProtocol.I18nSupport.parse("cs" + "_" + "CZ");
        } else if (language.equals("de")) {
            result = DevProtocol.I18nSupport.parse("de" + "_" + "DE");
        } else  {
            result = DevProtocol.I18nSupport.parse("en" + "_" + "US");
        }
        // Falling back to EN_US keeps result non-null, so result.ordinal() below and in xieYe
        // always has a value.
        if (result == null) {
            result = DevProtocol.I18nSupport.EN_US;
        }
        // If rtu is null because loading failed, the exception is caught and logged and the row
        // list stays empty.
        try {


            RtuSegment[] mixed = rtu.mixed;

            for (int i = 0; i < mixed.length; i++) {
                Field[] field = mixed[i].field;
                for (int j = 0; j < field.length; j++) {
                    // Only fields with disp > 0 get a row; each starts with the value "--" until a
                    // reply is decoded.
                    if (field[j].disp > 0) {
                        showLog("初始化:" + field[j].i18n[result.ordinal()]);
                        myRtuData.add(new DeviceBean.RtuBean(field[j].i18n[result.ordinal()], "--", TextUtils.isEmpty(field[j].unit) ? "" : field[j].unit, DateUtil.getYyyyMmDdHmss(), field[j].id));

                    }
                }
            }
        } catch (Exception e) {
            showLog(e.toString());
        }

        // Starts the one-second refresh and watchdog thread.
        reFlash();


    }


    /**
     * Language chosen in setUpView; its ordinal picks labels for rows and enum values.
     */
    private DevProtocol.I18nSupport result;

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Runs on a new background thread until onDestroy clears isTimeFlash. Each second it compares
     * the clock with lastLogTime, which sendData stamps when a cycle starts. It then restamps
     * every row with the current time and posts a redraw to the UI thread while the fragment still
     * has an activity.
     */
    public void reFlash() {
        isTimeFlash = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isTimeFlash) {
                    showLog("更新-----------");
                    long currentTimeMillis = System.currentTimeMillis();

                    // E.g. a cycle started at time t is still silent at t + 10.5 s, so it counts
                    // as stalled. sendData restamps lastLogTime, so while nothing progresses a
                    // restart is tried about every 10 seconds, as long as there are commands to
                    // send.
                    if (currentTimeMillis - lastLogTime > 10000) {
                        showLog("超过5s了");
                        // -1 makes onCharacteristicChanged drop late replies from the stalled
                        // cycle until the 200 ms delayed sendData resets it to 0.
                        SegmenTag = -1;
                        new Thread(() -> {
                            try {
                                Thread.sleep(200);
                                sendData();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }).start();
                    }

                    for (int i = 0; i < myRtuData.size(); i++) {
                        myRtuData.get(i).time = DateUtil.getYyyyMmDdHmss();
                    }
                    // getActivity() is null once the fragment is detached; the redraw is skipped
                    // then.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (timeDataAdapter != null) {
                                    timeDataAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();

    }


    /**
     * Static, so shared by every instance of this fragment; initData replaces both each time
     * setUpData runs.
     */
    public static Handler datahandler;
    public static Runnable datarunnable;
    private boolean isCacheProtocol;

    /**
     * datahandler is bound to the Looper of the thread that calls initData. On message 0x01 it
     * restamps and redraws every row, unless the activity is gone or finishing. datarunnable sends
     * that message and reposts itself every 1000 ms while isData is true; once isData is false it
     * removes itself and the chain ends.
     */
    private void initData() {
        datahandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0x01) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    for (int i = 0; i < myRtuData.size(); i++) {
                        myRtuData.get(i).time = DateUtil.getYyyyMmDdHmss();
                    }
                    if (timeDataAdapter != null) {
                        timeDataAdapter.notifyDataSetChanged();
                    }
                }

            }
        };

        datarunnable = new Runnable() {
            @Override
            public void run() {


                if (isData) {
                    Message msg = datahandler.obtainMessage();
                    msg.what = 0x01;
                    datahandler.sendMessage(msg);
                    datahandler.postDelayed(this, 1000);
                } else {
                    datahandler.removeCallbacks(datarunnable);
                }
            }
        };
    }

    @Override
    public void setUpData() {
        initData();
        datahandler.postDelayed(datarunnable, 1000);
        initDevice();
        try {
            sendData();
        } catch (Exception e) {
            showLog("error");
            isData = false;
        }
    }

    public boolean isData = true;
    /**
     * Cleared by onDestroy; it ends the reFlash loop and makes sendData return at once.
     */
    public boolean isTimeFlash = true;

    /** Set while the screen is covered (e.g. by the settings, which take over the notify callback). */
    private boolean stopped;

    @Override
    public void onStop() {
        super.onStop();
        // onStart uses this flag to re-subscribe when the screen is shown again.
        stopped = true;
    }

    /** Shown again: the notifications come back to this screen. */
    @Override
    public void onStart() {
        super.onStart();
        // stopped starts false, so only a return after onStop re-subscribes; the first
        // subscription comes from initDevice.
        if (stopped) {
            stopped = false;
            CreateIndicate();
        }
    }

    /**
     * Scans every characteristic of every service on the connected GATT and keeps the last one
     * whose UUID equals notif_uuid, then subscribes. If getBluetoothGatt gives null, getServices
     * throws; the exception is logged and no subscription is made.
     */
    private void initDevice() {
        BluetoothGatt bluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        try {
            List<BluetoothGattService> services = bluetoothGatt.getServices();
            for (BluetoothGattService service : services) {
                List<BluetoothGattCharacteristic> cssCharacteristic = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : cssCharacteristic) {
                    UUID uuid = characteristic.getUuid();
                    Log.i(TAG, "DeviceMessageActivity onCreate:===== " + uuid.toString());

                    if (uuid.toString().equals(notif_uuid)) {
                        mycharacteristic = characteristic;

                    }

                }
            }

            CreateIndicate();
            Log.i(TAG, "DeviceMessageActivity mycharacteristic: " + mycharacteristic);
        } catch (Exception e) {
            showLog("服务为空");
            showLog(e.toString());
        }
    }

    /**
     * Payload of the current cycle, built by xieYe: each segment adds its start and end register
     * bytes plus the reply data, and each field's seek indexes into this buffer.
     */
    private byte[] Pinbytes;
    /**
     * Segment index the next reply belongs to: 0 after sendData, raised by one per decoded reply,
     * and -1 while replies must be ignored.
     */
    private int SegmenTag = 0;
    /**
     * Read commands from datFetchCmds, loaded once by sendData and reused every cycle; xieYe
     * checks reply i against byte 5 of entry i.
     */
    private ArrayList<byte[]> bleBytes;

    /**
     * Subscribes to notif_uuid in rw_uuid_service. Success and failure are only logged on the UI
     * thread. If getActivity() is null, the resulting exception is caught inside each callback.
     */
    public void CreateIndicate() {

        BleManager.getInstance().notify(
                bleDevice,
                rw_uuid_service,
                notif_uuid,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLog("通知成功");
                                }
                            });
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onNotifyFailure(final BleException exception) {
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLog("通知失败" + exception.toString());

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {

                        // The frame is read from mycharacteristic's current value each time it is
                        // used; frames of 8 bytes or fewer are only logged.
                        if (mycharacteristic.getValue() != null) {
                            String s = HexUtil.formatHexString(mycharacteristic.getValue(), true);
                            showLog(Net.byte2HexStr(mycharacteristic.getValue()));
                            showLog("收指令:" + s);

                            showLog("BYTE长度:" + mycharacteristic.getValue().length);

                            if (mycharacteristic.getValue().length <= 8) {
                                showLog("没有连接上设备");
                            } else if (mycharacteristic.getValue().length > 8) {
                                // A frame whose hex form starts with 4154 is not decoded. The
                                // cycle is abandoned with SegmenTag -1, and a fresh one begins 5
                                // seconds later on a new thread.
                                if (Net.byte2HexStr(mycharacteristic.getValue()).startsWith("4154")) {
                                    showLog("收到AT指令，不解析协议:" + s);

                                    SegmenTag = -1;
                                    new Thread(() -> {
                                        try {
                                            Thread.sleep(5000);
                                            sendData();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }).start();
                                    return;
                                }
                                // Replies that arrive while SegmenTag is -1 belong to an abandoned
                                // cycle and are dropped.
                                if (SegmenTag == -1) {
                                    showLog("非法报文，不解析协议:");
                                    return;
                                }
                                byte[] byteAll = mycharacteristic.getValue();
                                int totallength = byteAll.length;

                                // strip the 8-byte header in front of the Modbus frame
                                byte[] frame = new byte[totallength - 8];
                                // E.g. a 17-byte notification yields a 9-byte frame copied from
                                // index 8 on.
                                System.arraycopy(byteAll, 8, frame, 0, frame.length);

                                String str = HexUtil.formatHexString(frame, true);
                                Log.i(TAG, "去掉前八位" + str);
                                try {
                                    if (rtu != null) {
                                        if (rtu.mixed != null) {
                                            // The index advances only after xieYe returns, so a
                                            // throw leaves it for the catch below to reset.
                                            xieYe(frame, SegmenTag);
                                            SegmenTag++;
                                        } else {
                                            showToast(getResources().getString(R.string.jina_cha_prot));
                                        }

                                        // Tells the send looper to write the next command; this
                                        // runs whenever rtu is set, even if rtu.mixed is null.
                                        if (blehandler != null) {
                                            msg = Message.obtain();
                                            msg.obj = "指令收到Over";
                                            blehandler.sendMessage(msg);
                                        }

                                    }


                                } catch (Exception exception) {
                                    // Any decode error abandons the cycle and starts a new one 5
                                    // seconds later.
                                    SegmenTag = -1;
                                    new Thread(() -> {
                                        try {
                                            Thread.sleep(5000);
                                            sendData();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }).start();
                                    exception.printStackTrace();
                                    Log.i(TAG, "onCharacteristicChanged: " + exception.toString());
                                }
                            }


                        }


                    }

                });

    }

    /**
     * Next row to fill. It counts displayed fields across segments in the order setUpView created
     * the rows, and sendData resets it to 0.
     */
    private int rtuAdapterPosition = 0;
    private String viewVal;
    /**
     * Start time of the latest cycle; the reFlash watchdog compares the clock with it.
     */
    private long lastLogTime = System.currentTimeMillis();

    /**
     * Decodes one reply bd, with the header already stripped, for segment segmenTag. bd[2] is the
     * data byte count and the two trailing bytes are skipped. The count must equal twice byte 5 of
     * the command sent for that index, or IllegalStateException is thrown. The data is appended to
     * Pinbytes with the segment's start and end register bytes. Each field of the segment is then
     * decoded from Pinbytes, turned into text and written into the next displayed row.
     */
    public void xieYe(byte[] bd, int segmenTag) {
        RtuSegment rtuSegment = rtu.mixed[segmenTag];

        // & 0xFF reads the byte unsigned, so 0x96 gives 150 rather than -106.
        int len = bd[2] & 0xFF;
        int expectRegSize = bleBytes.get(segmenTag)[5] & 0xFF;

        // E.g. byte 5 equal to 7 expects a byte count of 14.
        int expectLen = expectRegSize * 2;
        if (len != expectLen) {
            throw new IllegalStateException("len: " + len + " not equals: " + expectLen);
        }

        // Sized for the start and end register bytes plus bd.length - 5 data bytes, i.e. bd
        // without its 3 leading and 2 trailing bytes. E.g. a 9-byte frame with count 4 gives 4
        // data bytes, and with two bytes per register number an 8-byte rsCmd.
        byte[] rsCmd = new byte[bd.length - 1];

        byte[] rsrest = Net.short2byte(rtuSegment.rsreg);
        System.arraycopy(rsrest, 0, rsCmd, 0, rsrest.length);

        byte[] rerest = Net.short2byte(rtuSegment.rereg);
        System.arraycopy(rerest, 0, rsCmd, rsrest.length, rerest.length);
        System.arraycopy(bd, 3, rsCmd, rsrest.length + rerest.length, bd.length - 5);
        // Segment 0 starts a fresh buffer and later segments append to it, so seeks in later
        // segments count from the start of the first segment's bytes.
        if (segmenTag > 0) {
            Pinbytes = MyUtil.byteMergerAll(Pinbytes, rsCmd);
        } else {
            Pinbytes = MyUtil.byteMergerAll(rsCmd);
        }

        Log.i(TAG, "xieYeTime: 第" + segmenTag + "条buf " + Net.byte2HexStr(rsCmd));
        Log.i(TAG, "xieYeTime: 第" + segmenTag + "条拼接 " + Net.byte2HexStr(Pinbytes));
        Log.i(TAG, "xieYeTime: Pinbytes长度 " + Pinbytes.length);
        Log.i(TAG, "xieYeTime: 文件名" + Net.hexOrInt("0x090D"));
        Log.i(TAG, "xieYeTime: 切割文件名" + FileName.split("[.]")[0]);
        // The device key is the file name before the first dot, read as hex; e.g. a name
        // "0A01.xml" looks up Net.hexOrInt("0x0A01").
        DevDataRtu rtuData = new DevDataRtu(DevMgr.devs.get(Net.hexOrInt("0x" + FileName.split("[.]")[0])), Pinbytes);
        Field[] field = rtuSegment.field;

        for (int i = 0; i < field.length; i++) {
            try {

                Object getval = null;
                try {
                    // If decoding fails, the value becomes the text "--".
                    getval = field[i].struct.decode(Pinbytes, field[i].seek);
                } catch (Exception e) {
                    e.printStackTrace();
                    getval = "--";
                }
                Log.i(TAG, "xieYeTime: 数据" + getval + ";seek:" + field[i].seek);

                // An enum field looks up its label by the decoded integer as a decimal string,
                // e.g. 3 looks up "3". An unknown key falls back to enumunexpect, and without that
                // the row shows "--".
                if (field[i].struct.isEnum()) {
                    Field.EnumFieldDesc ed = field[i].enumval.get("" + ((Integer) getval).intValue());
                    if (ed == null) {
                        ed = field[i].enumunexpect;
                    }

                    viewVal = (ed == null) ? "--" : ed.i18n[result.ordinal()];

                } else {
                    // Non-enum values are formatted by DevDataRtu.getViewVal using the field's
                    // description.
                    viewVal = rtuData.getViewVal(getval, field[i]);
                }

                // Only displayed fields use up a row, which mirrors the disp > 0 filter in
                // setUpView.
                if (field[i].disp > 0) {
                    myRtuData.get(rtuAdapterPosition).rtuValue = viewVal;

                    // The SN row also forwards its text to the host activity.
                    if ("SN".equalsIgnoreCase(myRtuData.get(rtuAdapterPosition).rtuId)) {
                        mListener.onFragmentInteraction(viewVal);
                    }
                    rtuAdapterPosition++;

                }
                // Runs after the final field of the reply for the last command in bleBytes, and
                // schedules the next cycle on a new thread after 200 ms.
                if (segmenTag == bleBytes.size() - 1 && i == field.length - 1) {
                    showLog("解析完成,去展示数据吧");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                                sendData();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }


            } catch (Exception e) {

                // A failure on one field is logged and the loop moves on to the next field.
                e.printStackTrace();
            }
        }
    }


    /**
     * Sets one row from outside and redraws at once; index must lie inside the row list. Because
     * it calls notifyDataSetChanged directly, it belongs on the UI thread. As in xieYe, an SN row
     * also forwards its value to the listener.
     */
    public void setLookBleData(String rtuValue, int index) {
        myRtuData.get(index).rtuValue = rtuValue;
        if ("SN".equalsIgnoreCase(myRtuData.get(index).rtuId)) {
            mListener.onFragmentInteraction(rtuValue);
        }
        if (timeDataAdapter != null) {
            timeDataAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The host activity implements this to receive the decoded value of the SN row.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String value);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the reFlash loop and the send looper.
        isTimeFlash = false;
        // blehandler is copied to a local first, because the send thread may set the field to null
        // at any moment.
        Handler sendHandler = blehandler;
        if (sendHandler != null) {
            sendHandler.getLooper().quitSafely();
        }
        if (delayHandler != null) {
            // Drops the pending 2-second reveal so it cannot touch views after destroy.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }

    }

    // Builds one read command per segment; segments wider than DAT_LIMIT registers are split into chunks.
    private static final ArrayList<byte[]> datFetchCmds(DevRtu rtu, byte address) {

        ArrayList<byte[]> al = new ArrayList<byte[]>();
        RtuSegment[] segs = null;

        // MIXED uses the mixed segments. RW uses dat alone, cfg alone, or cfg followed by dat when
        // both exist.
        if (rtu.protype == DevProtocol.ProType.MIXED) {
            segs = rtu.mixed;
        }

        if (rtu.protype == DevProtocol.ProType.RW) {
            int cfgCount = (rtu.cfg == null) ? 0 : rtu.cfg.length;
            int datCount = (rtu.dat == null) ? 0 : rtu.dat.length;
            if (cfgCount == 0 && datCount != 0) {
                segs = rtu.dat;
            } else if (cfgCount != 0 && datCount == 0) {
                segs = rtu.cfg;
            } else if (cfgCount != 0 && datCount != 0) {
                segs = new RtuSegment[cfgCount + datCount];
                System.arraycopy(rtu.cfg, 0, segs, 0, cfgCount);
                System.arraycopy(rtu.dat, 0, segs, cfgCount, datCount);
            }
        }

        for (RtuSegment rs : segs) {
            // Template: address, function taken from rs.rfunc, start register in bytes 2 and 3,
            // and register count in bytes 4 and 5; the initial 1 at byte 3 is overwritten below.
            byte[] cmd = new byte[]{address, 0, 0, 1, 0, 0};
            cmd[1] = rs.rfunc;

            // The range is inclusive, e.g. registers 100 to 109 give 10.
            int regCount = rs.rereg - rs.rsreg + 1;
            if (regCount > DAT_LIMIT) {
                // E.g. 600 registers give splitCount 2, so three commands start at rsreg, rsreg +
                // 256 and rsreg + 512 with counts 256, 256 and 88.
                int splitCount = regCount / DAT_LIMIT;
                for (int i = 0; i < splitCount + 1; i++) {
                    System.arraycopy(Net.short2byte((short) (rs.rsreg + i * DAT_LIMIT)), 0, cmd, 2, 2);
                    if (i == splitCount) {
                        System.arraycopy(Net.short2byte((short) (regCount % DAT_LIMIT)), 0, cmd, 4, 2);
                    } else {
                        System.arraycopy(Net.short2byte((short) DAT_LIMIT), 0, cmd, 4, 2);
                    }
                    // The same cmd array is reused, but each pass turns its current bytes into a
                    // hex string before the send buffer is built, so earlier entries are not
                    // affected.
                    al.add(Crypto.getSendBuf(Net.byte2HexStr(cmd)));
                }

            } else {
                System.arraycopy(Net.short2byte(rs.rsreg), 0, cmd, 2, 2);
                System.arraycopy(Net.short2byte((short) regCount), 0, cmd, 4, 2);
                al.add(Crypto.getSendBuf(Net.byte2HexStr(cmd)));
            }


        }

        return al;
    }


    /**
     * Parses the asset named FileName with dom4j, sets rtu and returns its read commands. The
     * device type is the name without its last four characters, read as hex, e.g. "XXXX.xml" drops
     * ".xml". It returns null if the XML cannot be read or DevRtuLoader fails, and the stream is
     * closed in every case. getActivity() must be non-null, so the fragment has to be attached.
     */
    public ArrayList<byte[]> loadLocalProtocol() {
        AssetManager am = getActivity().getAssets();
        InputStream input = null;
        ArrayList<byte[]> strings = null;
        MyUtil.getClasses(getActivity(), "com.calmeto.dev.fs");
        try {
            input = am.open(FileName);
            try {
                Document doc = new SAXReader().read(input);
                Element root = doc.getRootElement();

                String devname = FileName.substring(0, FileName.length() - 4);
                int devtype = Net.short2int(Net.hex2short(devname));
                DevProtocol.ProType protype = DevProtocol.ProType.parse(root.attributeValue("protype"));
                try {
                    rtu = DevRtuLoader.parseDev(root, devtype, protype);
                    strings = datFetchCmds(rtu, address);

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

            } catch (DocumentException e) {
                e.printStackTrace();
            }


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return strings;

    }

    /**
     * Works like loadLocalProtocol but reads FileName from the app's external "download" files
     * directory. When the XML cannot be parsed, xieYeDoc stays null and the resulting
     * NullPointerException is caught, returning null. A DevRtuLoader failure also returns null and
     * leaves rtu unchanged.
     */
    public ArrayList<byte[]> loadXieYi() {
        try {
            MyUtil.getClasses(getActivity(), "com.calmeto.dev.fs");
            File file = new File(getActivity().getExternalFilesDir("download") + "/" + FileName);
            Log.i(TAG, "xieYe: " + file.getName());
            String xieYeFile = file.getAbsolutePath();
            Log.i(TAG, "xieYeFile:  " + xieYeFile);


            Document xieYeDoc = null;
            try {
                xieYeDoc = new SAXReader().read(file);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            Element root = xieYeDoc.getRootElement();

            String devname = file.getName().substring(0, file.getName().length() - 4);
            int devtype = Net.short2int(Net.hex2short(devname));
            DevProtocol.ProType protype = DevProtocol.ProType.parse(root.attributeValue("protype"));
            try {
                rtu = DevRtuLoader.parseDev(root, devtype, protype);
                return datFetchCmds(rtu, address);


            } catch (Exception e) {

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * Queues one command on the write characteristic without waiting for the result. A failure is
     * only logged, so the cycle then moves on only through a later notification or the watchdog.
     */
    private void wirte(byte[] buff) {
        BleManager.getInstance().write(
                bleDevice,
                rw_uuid_service,
                rw_uuid_chara,
                buff,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        Log.i("Device", "onWriteFailure: 发送数据到设备失败" + exception.getCode());
                    }
                });
    }

    List<byte[]> testBytes = new ArrayList<>();
    /**
     * Index in bleBytes of the command last written in this cycle; the send looper advances it.
     */
    private int position = 0;

    /**
     * Starts a read cycle. It returns at once after onDestroy, resets the per-cycle state, loads
     * bleBytes if needed and writes the first command. That write only happens when a send handler
     * from an earlier call exists, so on the very first call nothing is written and the watchdog
     * starts the next cycle about 10 seconds later. It then starts a new Looper thread whose
     * handler writes the next command on each "over" message from a decoded reply, and after the
     * last one quits itself and calls sendData again.
     */
    private void sendData() {
        if (!isTimeFlash) {
            return;
        }
        rtuAdapterPosition = 0;
        SegmenTag = 0;

        position = 0;
        Pinbytes = null;
        viewVal = "";
        if (bleBytes == null) {
            if (isCacheProtocol) {
                bleBytes = loadXieYi();
            } else {
                bleBytes = loadLocalProtocol();
            }

        }
        // position was just set to 0, so a non-empty list always sends bleBytes.get(0) here.
        if (bleBytes != null && bleBytes.size() > 0 && position < bleBytes.size()) {
            showLog("sendData发指令: " + Net.byte2HexStr(bleBytes.get(position)));
            // Stamped even when the write is skipped, so the watchdog measures from the start of
            // this cycle.
            lastLogTime = System.currentTimeMillis();
            if (blehandler != null && blehandler.getLooper().getQueue() != null
                    && blehandler.getLooper().getThread() != null) {
                showLog("sendData == wirte: ");
                wirte(bleBytes.get(position));
            }
        }
        // Each cycle starts a new Looper thread for the send handler; the previous handler's
        // looper is quit and its reference replaced.
        Handler oldHandler = blehandler;
        // Quitting the old looper ends the previous cycle's send thread before the new one takes
        // over.
        if (oldHandler != null) {
            oldHandler.getLooper().quitSafely();
        }
        new Thread(() -> {


            // Looper.prepare and Looper.loop make this thread handle blehandler's messages one at
            // a time; the thread ends when its looper quits.
            Looper.prepare();
            blehandler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);


                    String obj = (String) msg.obj;
                    // msg.obj is the String posted by onCharacteristicChanged after each decoded
                    // reply.
                    if (obj.equals("指令收到Over")) {
                        position++;
                        showLog(obj);
                        // With 4 commands, replies 1 and 2 write entries 1 and 2 after a 100 ms
                        // pause, reply 3 writes entry 3 as the last, and reply 4 sets position to
                        // 4 and ends the cycle.
                        if (position <= bleBytes.size() - 1) {
                            if (position == bleBytes.size() - 1) {
                                showLog("最后一次发指令");
                                showLog("最后发指令: " + Net.byte2HexStr(bleBytes.get(position)));
                                wirte(bleBytes.get(position));
                            } else if (position < bleBytes.size() - 1) {
                                showLog("集合发指令: " + Net.byte2HexStr(bleBytes.get(position)));

                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                wirte(bleBytes.get(position));
                            }
                        } else {
                            // Ends this looper thread and starts a fresh cycle, which creates a
                            // new one.
                            blehandler.getLooper().quitSafely();
                            blehandler.getLooper().getThread().interrupt();
                            blehandler = null;
                            showLog("Time超标了");
                            sendData();
                        }
                    }

                }
            };

            Looper.loop();

        }).start();

    }

    /**
     * Handler of the current cycle's Looper thread; sendData replaces it and onDestroy quits its
     * looper.
     */
    private Handler blehandler;


    /**
     * Reused field for each "over" signal; a new Message is obtained per reply.
     */
    private Message msg;
}
