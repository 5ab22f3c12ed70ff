/*
 * Binds the ble_sdk_wifi_list_item layout to typed fields: a ConstraintLayout root with two
 * ImageViews and a TextView. The inflate overloads create the tree and pass its root to bind. bind
 * resolves the three children in order and builds the instance only when all are found. The root
 * is also exposed a second time as wifiRootView without any lookup, so that field and getRoot
 * refer to the same object.
 */
package com.calmeto.blesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.blesdk.R;

/**
 * wifi列表的item样式
 */
public final class BleSdkWifiListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGreenNike;

    @NonNull
    public final ImageView ivWifiSignal;

    @NonNull
    public final TextView tvRouterName;

    /**
     * Holds the same object as rootView, so changes made through it also change what getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout wifiRootView;

    /**
     * Private, so instances come only from bind, which has already checked every child.
     */
    private BleSdkWifiListItemBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView ivGreenNike,
                                      @NonNull ImageView ivWifiSignal,
                                      @NonNull TextView tvRouterName,
                                      @NonNull ConstraintLayout wifiRootView) {
        this.rootView = rootView;
        this.ivGreenNike = ivGreenNike;
        this.ivWifiSignal = ivWifiSignal;
        this.tvRouterName = tvRouterName;
        this.wifiRootView = wifiRootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BleSdkWifiListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BleSdkWifiListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.ble_sdk_wifi_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleSdkWifiListItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each null check, so a break names the first missing child. For example,
        // if iv_wifi_signal is absent, iv_green_nike was found and id is R.id.iv_wifi_signal.
        missingId:
        {
            id = R.id.iv_green_nike;
            ImageView ivGreenNike = ViewBindings.findChildViewById(rootView, id);
            if (ivGreenNike == null) {
                break missingId;
            }

            id = R.id.iv_wifi_signal;
            ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivWifiSignal == null) {
                break missingId;
            }

            id = R.id.tv_router_name;
            TextView tvRouterName = ViewBindings.findChildViewById(rootView, id);
            if (tvRouterName == null) {
                break missingId;
            }

            // Taken straight from rootView with no id lookup, so this step cannot fail on a
            // missing view. It only requires the root to be a ConstraintLayout.
            ConstraintLayout wifiRootView = (ConstraintLayout) rootView;

            // rootView is passed twice, once as the root and once as wifiRootView, so both fields
            // point at the same object.
            return new BleSdkWifiListItemBinding((ConstraintLayout) rootView, ivGreenNike,
                    ivWifiSignal, tvRouterName, wifiRootView);
        }
        // Reached only by a break. getResourceName turns id into its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
