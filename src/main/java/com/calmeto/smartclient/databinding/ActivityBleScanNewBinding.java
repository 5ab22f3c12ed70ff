/*
 * Binds the views of the activity_ble_scan_new layout, rooted in a ConstraintLayout, to eighteen
 * final fields. One of these, titleBar, is itself a binding for an included title layout rather
 * than a view. inflate builds the view tree and passes its root to bind. bind resolves the
 * children in a fixed order and wraps the title bar through BleTitleLayoutBinding.bind once it has
 * been found. The constructor is reached only when every lookup succeeds, so no field is null
 * afterwards.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityBleScanNewBinding implements ViewBinding {
    /**
     * The inflated root, cast from the view given to bind and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bleDevicePair;

    /**
     * Several children share the ConstraintLayout type with the root; they are found by id below
     * the root and are separate objects from rootView.
     */
    @NonNull
    public final ConstraintLayout clHintRefresh;

    @NonNull
    public final ConstraintLayout clLinkedLayout;

    @NonNull
    public final ConstraintLayout constNearbyDevice;

    @NonNull
    public final ImageView imgBleNotFind;

    @NonNull
    public final ImageView ivRadar;

    @NonNull
    public final LinearLayout layoutBleTips;

    @NonNull
    public final LinearLayout llAddDevice;

    /**
     * Typed as RecyclerView, so bind fails with ClassCastException if the view with this id is of
     * another class.
     */
    @NonNull
    public final RecyclerView rvScanDevice;

    /**
     * A nested binding, not a view: callers reach the title bar's children through this object's
     * own fields.
     */
    @NonNull
    public final BleTitleLayoutBinding titleBar;

    @NonNull
    public final TextView tvAddDevice;

    @NonNull
    public final TextView tvAddDeviceTips;

    @NonNull
    public final TextView tvBleDevice;

    @NonNull
    public final TextView tvCurrentConnectStatusRe;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final TextView tvPnAddressDetail;

    @NonNull
    public final TextView tvRefresh;

    /**
     * Private, and called only from bind after all seventeen direct lookups and the nested title
     * bind have succeeded.
     */
    private ActivityBleScanNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bleDevicePair, @NonNull ConstraintLayout clHintRefresh,
            @NonNull ConstraintLayout clLinkedLayout, @NonNull ConstraintLayout constNearbyDevice,
            @NonNull ImageView imgBleNotFind, @NonNull ImageView ivRadar,
            @NonNull LinearLayout layoutBleTips, @NonNull LinearLayout llAddDevice,
            @NonNull RecyclerView rvScanDevice, @NonNull BleTitleLayoutBinding titleBar,
            @NonNull TextView tvAddDevice, @NonNull TextView tvAddDeviceTips,
            @NonNull TextView tvBleDevice, @NonNull TextView tvCurrentConnectStatusRe,
            @NonNull TextView tvDeviceName, @NonNull TextView tvHelp,
            @NonNull TextView tvPnAddressDetail, @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.bleDevicePair = bleDevicePair;
        this.clHintRefresh = clHintRefresh;
        this.clLinkedLayout = clLinkedLayout;
        this.constNearbyDevice = constNearbyDevice;
        this.imgBleNotFind = imgBleNotFind;
        this.ivRadar = ivRadar;
        this.layoutBleTips = layoutBleTips;
        this.llAddDevice = llAddDevice;
        this.rvScanDevice = rvScanDevice;
        this.titleBar = titleBar;
        this.tvAddDevice = tvAddDevice;
        this.tvAddDeviceTips = tvAddDeviceTips;
        this.tvBleDevice = tvBleDevice;
        this.tvCurrentConnectStatusRe = tvCurrentConnectStatusRe;
        this.tvDeviceName = tvDeviceName;
        this.tvHelp = tvHelp;
        this.tvPnAddressDetail = tvPnAddressDetail;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No-parent overload; the root comes back unattached and without params from any container.
     */
    @NonNull
    public static ActivityBleScanNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBleScanNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params for the root here; adding it is
        // decided by attachToParent.
        View root = inflater.inflate(R.layout.activity_ble_scan_new, parent, false);
        // Requires parent to be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBleScanNewBinding bind(@NonNull View rootView) {
        // Look up each required child; the first one missing is reported by its id.
        int id;
        // A failed lookup jumps from this block to the throw below, with id left at the absent id.
        // The order follows id names from ble_device_pair to tv_refresh, so with several views
        // missing the alphabetically first is reported.
        missingId: {
            id = R.id.ble_device_pair;
            TextView bleDevicePair = ViewBindings.findChildViewById(rootView, id);
            if (bleDevicePair == null) {
                break missingId;
            }

            id = R.id.cl_hint_refresh;
            ConstraintLayout clHintRefresh = ViewBindings.findChildViewById(rootView, id);
            if (clHintRefresh == null) {
                break missingId;
            }

            id = R.id.cl_linked_layout;
            ConstraintLayout clLinkedLayout = ViewBindings.findChildViewById(rootView, id);
            if (clLinkedLayout == null) {
                break missingId;
            }

            id = R.id.const_nearby_device;
            ConstraintLayout constNearbyDevice = ViewBindings.findChildViewById(rootView, id);
            if (constNearbyDevice == null) {
                break missingId;
            }

            id = R.id.img_ble_not_find;
            ImageView imgBleNotFind = ViewBindings.findChildViewById(rootView, id);
            if (imgBleNotFind == null) {
                break missingId;
            }

            id = R.id.iv_radar;
            ImageView ivRadar = ViewBindings.findChildViewById(rootView, id);
            if (ivRadar == null) {
                break missingId;
            }

            id = R.id.layout_ble_tips;
            LinearLayout layoutBleTips = ViewBindings.findChildViewById(rootView, id);
            if (layoutBleTips == null) {
                break missingId;
            }

            id = R.id.ll_add_device;
            LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (llAddDevice == null) {
                break missingId;
            }

            id = R.id.rv_scan_device;
            RecyclerView rvScanDevice = ViewBindings.findChildViewById(rootView, id);
            if (rvScanDevice == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Looked up as a plain View because this id marks an included layout whose root type
            // is left to BleTitleLayoutBinding.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs only after the null check above. Anything this nested bind throws leaves this
            // method unchanged, not as the missing-view message below.
            BleTitleLayoutBinding binding_titleBar = BleTitleLayoutBinding.bind(titleBar);

            // If a later lookup such as tv_refresh fails, the title binding already built above is
            // simply dropped along with the other locals.
            id = R.id.tv_add_device;
            TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvAddDevice == null) {
                break missingId;
            }

            id = R.id.tv_add_device_tips;
            TextView tvAddDeviceTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAddDeviceTips == null) {
                break missingId;
            }

            id = R.id.tv_ble_device;
            TextView tvBleDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvBleDevice == null) {
                break missingId;
            }

            id = R.id.tv_current_connect_status_re;
            TextView tvCurrentConnectStatusRe = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentConnectStatusRe == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_help;
            TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.tv_pn_address_detail;
            TextView tvPnAddressDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvPnAddressDetail == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // Casting to ConstraintLayout assumes that type for the layout's top element; another
            // root class throws ClassCastException here.
            return new ActivityBleScanNewBinding((ConstraintLayout) rootView, bleDevicePair,
                    clHintRefresh, clLinkedLayout, constNearbyDevice, imgBleNotFind, ivRadar,
                    layoutBleTips, llAddDevice, rvScanDevice, binding_titleBar, tvAddDevice,
                    tvAddDeviceTips, tvBleDevice, tvCurrentConnectStatusRe, tvDeviceName, tvHelp,
                    tvPnAddressDetail, tvRefresh);
        }
        // Only reached after a break; the resource name of the failed id, e.g. one ending in
        // id/tv_refresh, is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
