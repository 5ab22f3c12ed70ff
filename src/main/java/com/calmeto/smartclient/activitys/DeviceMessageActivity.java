/*
 * Builds a device screen from the extras of the screen that opened it. These include the Bluetooth
 * device, its read/write service and characteristic, the protocol file and whether that file is
 * cached, type, brand, number, pn, the kanban and type lists, devcode and the Modbus address. They
 * go into one BleBean and an address byte, which the two tab pages can reach through getData and
 * getAddress. Clicks go through onViewClicked to close, open the settings, copy the numbers or
 * change the address. The serial number arrives later from the live-values page through
 * onFragmentInteraction.
 */
package com.calmeto.smartclient.activitys;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.BleBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityDeviceMessageBinding;
import com.calmeto.smartclient.fragment.DeviceMessageFragment;
import com.calmeto.smartclient.fragment.TimeDataFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.selrivia.frame10.frame.BaseActivity;

import java.io.File;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A device behind the datalogger, over Bluetooth: its live values (TimeDataFragment) and its details
 * (DeviceMessageFragment) on two tabs; from here its settings open and its Modbus address is changed.
 */
public class DeviceMessageActivity extends BaseActivity<ActivityDeviceMessageBinding>
        implements TimeDataFragment.OnFragmentInteractionListener {

    TextView snNum;
    TextView shuCaiNum;
    SlidingTabLayout slidigTab;
    ViewPager viewPager;
    ImageView leftJian;
    RelativeLayout reLiner;
    ImageView setting;
    TextView deviceType1;
    ImageView iv_copy_pn;
    ImageView iv_copy_sn;
    ImageView iv_change_device_address;
    TextView tv_address_now;
    ImageView upgradeSetting;

    private Unbinder unbinder;
    /**
     * Filled once in onCreate and kept for the screen's life; getData hands out this same
     * instance.
     */
    private final BleBean data = new BleBean();
    /**
     * Defaults to 1 when the caller sends no devaddr.
     */
    private byte address = 1;

    @Override
    protected ActivityDeviceMessageBinding getBindingClass() {
        return ActivityDeviceMessageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Filled before super.onCreate, which can restore saved fragments, so getData and
        // getAddress already hold values if those fragments ask for them while they are created.
        Intent intent = getIntent();
        data.bleDevice = intent.getParcelableExtra("bleDevice");
        data.rw_uuid_chara = intent.getStringExtra("rw_uuid_chara");
        data.rw_uuid_service = intent.getStringExtra("rw_uuid_service");
        // the protocol screens send the file as "FileName", the datalogger screens as "fileName"
        data.FileName = intent.hasExtra("FileName") ? intent.getStringExtra("FileName") : intent.getStringExtra("fileName");
        // the protocol screens send none: they have just written the downloaded file to the cache
        data.isCacheProtocol = intent.hasExtra("isCacheProtocol") ? intent.getBooleanExtra("isCacheProtocol", false)
                : data.FileName != null && new File(getExternalFilesDir("download"), data.FileName).isFile();
        // When neither file name extra is present, FileName stays null and isCacheProtocol falls
        // back to false.
        data.deviceType = intent.getStringExtra("devtype");
        data.deviceBarnd = intent.getStringExtra("devbrand");
        data.deviceNum = intent.getStringExtra("devNum");
        data.devtemp = intent.getStringExtra("devtemp");
        data.pn = intent.getStringExtra("pn");
        data.kanbanList = intent.getParcelableArrayListExtra("kanbanList");
        data.typeList = intent.getParcelableArrayListExtra("typeList");
        // devcode may come as a number or as text, e.g. 3 or "3", so it is read as an Object and
        // parsed from its text; a missing or empty value leaves the BleBean default.
        Object devcode = intent.getExtras() == null ? null : intent.getExtras().get("devcode");
        if (devcode != null && !TextUtils.isEmpty(devcode.toString())) {
            data.devcode = Integer.parseInt(devcode.toString());
        }
        // Narrowed to a byte, e.g. 200 is stored as -56 and shown again as 200 through & 0xff.
        address = (byte) intent.getIntExtra("devaddr", 1);
        // The device name is taken only when a device was passed; otherwise it stays unset and the
        // top number may show nothing.
        if (data.bleDevice != null) {
            data.deviceName = data.bleDevice.getName();
        }
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        // Shows pn, falling back to the Bluetooth name when pn is missing or empty.
        shuCaiNum.setText(TextUtils.isEmpty(data.pn) ? data.deviceName : data.pn);
        deviceType1.setText(data.deviceNum);
        tv_address_now.setText(String.valueOf(address & 0xff));
        // The upgrade button is always hidden on this screen.
        upgradeSetting.setVisibility(View.GONE);

        // Both pages are made once, and the adapter always returns these same instances. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page in view is resumed.
        Fragment[] pages = {new TimeDataFragment(), new DeviceMessageFragment()};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Titles follow the page order: live values first, details second.
        slidigTab.setViewPager(viewPager, new String[]{getString(R.string.device_real_time_data), getString(R.string.device_information)});
    }

    public BleBean getData() {
        return data;
    }

    /** The device's Modbus address, which the live values are read from. */
    public byte getAddress() {
        return address;
    }

    /** The device's serial number, as the live values bring it. */
    @Override
    public void onFragmentInteraction(String value) {
        snNum.setText(value);
    }

    /**
     * Dispatches by view id; any other id is ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.left_jian) {
            finish();
        } else if (id == R.id.iv_device_setting) {
            // Passes on the Bluetooth link and protocol file, always under FileName, with
            // isCacheProtocol sent explicitly instead of being worked out there.
            Intent intent = new Intent(this, DeviceSettingActivity.class);
            intent.putExtra("bleDevice", data.bleDevice);
            intent.putExtra("rw_uuid_chara", data.rw_uuid_chara);
            intent.putExtra("rw_uuid_service", data.rw_uuid_service);
            intent.putExtra("FileName", data.FileName);
            intent.putExtra("isCacheProtocol", data.isCacheProtocol);
            startActivity(intent);
        } else if (id == R.id.iv_copy || id == R.id.shu_cai_num) {
            copy(shuCaiNum.getText());
        } else if (id == R.id.iv_copy2) {
            copy(snNum.getText());
        } else if (id == R.id.change_device_address) {
            changeAddress();
        }
    }

    private void copy(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label; the toast confirms the copy.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        CustomToast.shortToast(this, R.string.copy_success);
    }

    /** Asks for another address; the live values are read from it once the screen is opened again. */
    private void changeAddress() {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Pre-filled with the current address read as unsigned, e.g. 200 rather than -56.
        input.setText(String.valueOf(address & 0xff));
        new AlertDialog.Builder(this)
                .setTitle(R.string.device_modbus_address)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // Only whole numbers from 1 to 247 are taken, e.g. 012 passes as 12, while 0,
                    // 248 and 0012 are rejected. Rejected input just closes the dialog with no
                    // message.
                    if (text.matches("\\d{1,3}") && Integer.parseInt(text) >= 1 && Integer.parseInt(text) <= 247) {
                        address = (byte) Integer.parseInt(text);
                        tv_address_now.setText(text);
                        // recreate rebuilds the screen from this same intent and onCreate reads
                        // devaddr from it, so without this line the old address would come back.
                        getIntent().putExtra("devaddr", Integer.parseInt(text));
                        // Rebuilds the screen and both pages, so the live values are read from the
                        // new address.
                        recreate();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // unbinder is null if onCreate stopped before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
