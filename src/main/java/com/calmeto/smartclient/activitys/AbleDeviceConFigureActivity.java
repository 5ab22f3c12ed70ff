/*
 * Shows a screen for picking a device type and then a brand, and opens AbleProtocolActivity with
 * that choice plus the BLE device and UUID strings this screen was started with. setUpData asks
 * the presenter for the type list (request 22) and an unfiltered brand list (request 23). The
 * results come back in onDataBack, which fills the two lists behind the adapters. The chosen type
 * is tracked by myPosition and by viewList, a single slot holding the highlighted view, which the
 * "all" header and the type rows share. Clicking a type or editing the search box sends request 23
 * again with the current type and search text.
 */
package com.calmeto.smartclient.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.clj.fastble.data.BleDevice;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.databinding.AbleActivityDeviceConFigureBinding;
import com.selrivia.datalibrary.AllDeviceTypeInfo;
import com.selrivia.datalibrary.DeviceBrandInfo;
import com.selrivia.frame10.frame.BaseMvpActivity;
import com.selrivia.frame10.util.MyUtil;
import com.selrivia.frame10.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//设备配置
public class AbleDeviceConFigureActivity extends BaseMvpActivity<AbleActivityDeviceConFigureBinding, CollecotrConFigureModel> {

    /**
     * View references copied from the binding in initView; they stay null until setUpView has
     * called it.
     */
    ImageView titleFinish;
    TextView titleText;
    ImageView rightIcon;
    TextView deviceAll;
    RecyclerView deviceRecy;
    TextView brand;
    RecyclerView brandRecy;
    EditText shouSuo;

    private DeviceTypeAdapter deviceTypeAdapter;
    private DeviceBrandAdapter brandAdapter;
    /**
     * Backs the type list; filled only from request 22 results and indexed by myPosition.
     */
    private List<AllDeviceTypeInfo.DataBean.RecordsBean> data = new ArrayList<>();
    /**
     * Index into data of the last clicked type row; it stays 0 until a row is clicked and is read
     * only when the brand label is not the all-brands text.
     */
    private int myPosition;
    /**
     * Backs the brand grid; it is cleared before each brand request and refilled in onDataBack.
     */
    private List<String> brandlist = new ArrayList<>();
    /**
     * Holds the one highlighted type view at index 0; it starts with the header, so the first row
     * click has an old view to reset.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * These three extras are passed unchanged to AbleProtocolActivity when a brand is clicked.
     */
    private BleDevice bleDevice;
    private String rw_uuid_chara;
    private String rw_uuid_service;

    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // Both branches of the empty check send the same request, and an empty box also hides the
        // keyboard; the type filter is empty when the label shows all-brands, otherwise the
        // devtype at myPosition.
        @Override
        public void afterTextChanged(Editable s) {
            Log.i(TAG, "修改后得文字: " + s);
            if (TextUtils.isEmpty(s)) {
                // peekDecorView can return null, so the keyboard is hidden only when a decor view
                // exists.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                if (getContent(brand).equals(getString(R.string.all_brand))) {
                    // The grid is emptied at once so old brands are not shown while the new
                    // request is pending.
                    brandlist.clear();
                    brandAdapter.notifyDataSetChanged();
                    mPresenter.getData(23, "", s);
                } else {
                    brandlist.clear();
                    brandAdapter.notifyDataSetChanged();
                    mPresenter.getData(23, data.get(myPosition).devtype, s);
                }
            } else {
                if (getContent(brand).equals(getString(R.string.all_brand))) {
                    brandlist.clear();
                    brandAdapter.notifyDataSetChanged();
                    mPresenter.getData(23, "", s);
                } else {
                    brandlist.clear();
                    brandAdapter.notifyDataSetChanged();
                    mPresenter.getData(23, data.get(myPosition).devtype, s);
                }
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.able_activity_device_con_figure;
    }

    @Override
    public void setUpView() {
        // Extras are read once here and kept for forwarding; no check is made for missing values.
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        rw_uuid_chara = getIntent().getStringExtra("rw_uuid_chara");
        rw_uuid_service = getIntent().getStringExtra("rw_uuid_service");
        // Must run before the lines below, since the view fields are null until initView assigns
        // them.
        initView();
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setBackground(getDrawable(R.mipmap.help));
        titleText.setText(R.string.device_setting);
        // The header starts highlighted and takes the viewList slot, matching the unfiltered brand
        // request made in setUpData.
        deviceAll.setTextColor(Color.parseColor("#00884F"));
        deviceAll.setBackgroundResource(R.mipmap.device_type_select);
        viewList.add(deviceAll);
        shouSuo.addTextChangedListener(searchWatcher);
    }

    private void initView() {
        rightIcon = binding.titleBar.rightIcon;
        titleText = binding.titleBar.titleText;
        titleFinish = binding.titleBar.titleFinish;
        deviceAll = binding.deviceType;
        deviceRecy = binding.deviceRecy;
        brand = binding.brand;
        brandRecy = binding.brandRecy;
        shouSuo = binding.shouSuo;

        titleFinish.setOnClickListener(this::onViewClicked);
        rightIcon.setOnClickListener(this::onViewClicked);
        deviceAll.setOnClickListener(this::onViewClicked);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void setUpData() {
        // Request 22 loads device types; request 23 with an empty type and empty search loads all
        // brands; both answers arrive in onDataBack.
        mPresenter.getData(22);
        mPresenter.getData(23, "", "");
        deviceRecy.setLayoutManager(new LinearLayoutManager(this));
        deviceTypeAdapter = new DeviceTypeAdapter(data);
        deviceRecy.setAdapter(deviceTypeAdapter);
        deviceTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Set before the highlight checks so later brand requests and the brand click use
                // the row just picked.
                myPosition = position;
                deviceAll.setTextColor(getResources().getColor(R.color.black));
                deviceAll.setBackgroundColor(0);
                // Re-clicking the highlighted row skips restyling but still relabels and
                // re-requests brands.
                if (!viewList.contains(view)) {
                    if (viewList.size() == 0) {
                        viewList.add(view);
                        TextView textView = view.findViewById(R.id.device_type);
                        textView.setTextColor(Color.parseColor("#00884F"));
                        textView.setBackgroundResource(R.mipmap.device_type_select);
                    } else {
                        // The old view may be the header or an earlier row; it is reset before the
                        // new row is styled, leaving exactly one view in the slot.
                        View oldview = viewList.get(0);
                        TextView oldTextView = oldview.findViewById(R.id.device_type);
                        oldTextView.setTextColor(getResources().getColor(R.color.black));
                        oldTextView.setBackgroundColor(0);
                        viewList.remove(0);
                        viewList.add(view);
                        TextView textView = view.findViewById(R.id.device_type);
                        textView.setTextColor(Color.parseColor("#00884F"));
                        textView.setBackgroundResource(R.mipmap.device_type_select);
                    }
                }
                // The label holds the Chinese or English type name, and its text is later compared
                // with all_brand to decide whether a type filter applies.
                if (MyUtil.isZh(AbleDeviceConFigureActivity.this)) {
                    brand.setText(data.get(position).typename);
                } else {
                    brand.setText(data.get(position).etypename);
                }
                // Both branches send the search text; the empty case passes an empty string.
                if (TextUtils.isEmpty(getContent(shouSuo))) {
                    mPresenter.getData(23, data.get(position).devtype, "");
                } else {
                    mPresenter.getData(23, data.get(position).devtype, getContent(shouSuo));
                }
            }
        });

        // Brands are laid out in a three-column grid.
        brandRecy.setLayoutManager(new GridLayoutManager(this, 3));
        brandAdapter = new DeviceBrandAdapter(brandlist);
        brandRecy.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                try {
                    Intent intent = new Intent(AbleDeviceConFigureActivity.this, AbleProtocolActivity.class);
                    // Clicks are ignored when the brand list is empty.
                    if (brandlist.size() != 0) {
                        intent.putExtra("devbrand", brandlist.get(position));//厂商
                        // Example: after clicking row 2 and then the header, the label reads
                        // all_brand, so an empty devtype is sent even though myPosition is still
                        // 2.
                        intent.putExtra("devtype", getContent(brand).equals(getString(R.string.all_brand)) ? "" : data.get(myPosition).devtype);//设备类型
                        // Sends the label text, which is either a localized type name or the
                        // all_brand string.
                        intent.putExtra("type", getContent(brand));
                        intent.putExtra("bleDevice", bleDevice);
                        intent.putExtra("rw_uuid_chara", rw_uuid_chara);
                        intent.putExtra("rw_uuid_service", rw_uuid_service);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any exception while building or starting the intent is only logged.
                    showLog(e.toString());
                }
            }
        });
    }

    @Override
    public CollecotrConFigureModel setModel() {
        return new CollecotrConFigureModel();
    }

    @Override
    protected AbleActivityDeviceConFigureBinding getBindingClass() {
        return AbleActivityDeviceConFigureBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDataBack(int requestCode, Object... datas) {
        // The request codes match those passed to mPresenter.getData.
        switch (requestCode) {
            case 22:
                AllDeviceTypeInfo info = (AllDeviceTypeInfo) datas[0];
                // Code 0 counts as success; new records are added after any existing entries, and
                // any other code leaves the list unchanged.
                if (info.code == 0) {
                    List<AllDeviceTypeInfo.DataBean.RecordsBean> records = info.data.records;
                    data.addAll(records);
                    deviceTypeAdapter.notifyDataSetChanged();
                }
                break;
            case 23:
                // The list is cleared before the code check, so a failed response leaves the brand
                // grid empty.
                brandlist.clear();
                brandAdapter.notifyDataSetChanged();
                DeviceBrandInfo deviceBrandInfo = (DeviceBrandInfo) datas[0];
                if (deviceBrandInfo.code == 0) {
                    brandlist.addAll(deviceBrandInfo.data);
                    brandAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Dispatches by view id; the header's id is device_type, so a click on it resets the filter to
     * all types.
     */
    public void onViewClicked(@NonNull View view) {
        int id = view.getId();
        if (id == R.id.title_finish) {
            finish();
        } else if (id == R.id.right_icon) {
            ToastUtils.showToastLONG(this, getString(R.string.no_device_type));
        } else if (id == R.id.device_type) {
            switchToDeviceType();
        }
    }

    /**
     * Moves the highlight back to the header, sets the label to all_brand, and reloads all brands
     * without the search text; the emptied list reaches the adapter only when the response
     * arrives.
     */
    private void switchToDeviceType() {
        // If the header already holds the slot, it is reset here and highlighted again just below.
        View oldview = viewList.get(0);
        TextView typename = oldview.findViewById(R.id.device_type);
        typename.setTextColor(getResources().getColor(R.color.black));
        typename.setBackgroundColor(0);
        viewList.remove(0);
        viewList.add(deviceAll);
        deviceAll.setTextColor(Color.parseColor("#00884F"));
        deviceAll.setBackgroundResource(R.mipmap.device_type_select);
        brand.setText(R.string.all_brand);
        brandlist.clear();
        mPresenter.getData(23, "", "");
    }
}
