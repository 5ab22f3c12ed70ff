/*
 * Binds a device-control row: a LinearLayout root with four text views and one image view. inflate
 * builds the tree from R.layout.item_device_control_layout and passes it to bind. bind looks up
 * dan_wei, data_time, device_name, dian_ya and right_icon in that order. All five must be present
 * for the binding to be built, and its fields never change afterward. The first absent id is
 * reported through a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemDeviceControlLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView danWei;

    @NonNull
    public final TextView dataTime;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView dianYa;

    @NonNull
    public final ImageView rightIcon;

    private ItemDeviceControlLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView danWei,
            @NonNull TextView dataTime, @NonNull TextView deviceName, @NonNull TextView dianYa,
            @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.danWei = danWei;
        this.dataTime = dataTime;
        this.deviceName = deviceName;
        this.dianYa = dianYa;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here, since attach is always false. Attaching, when
        // asked for, is done by addView, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_device_control_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceControlLayoutBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The four text views are looked up before the image, so a row missing both dian_ya
            // and right_icon reports dian_ya.
            id = R.id.dan_wei;
            TextView danWei = ViewBindings.findChildViewById(rootView, id);
            if (danWei == null) {
                break missingId;
            }

            id = R.id.data_time;
            TextView dataTime = ViewBindings.findChildViewById(rootView, id);
            if (dataTime == null) {
                break missingId;
            }

            id = R.id.device_name;
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.dian_ya;
            TextView dianYa = ViewBindings.findChildViewById(rootView, id);
            if (dianYa == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // All five lookups have succeeded at this point. The root must still be a
            // LinearLayout, or the cast throws ClassCastException.
            return new ItemDeviceControlLayoutBinding((LinearLayout) rootView, danWei, dataTime,
                    deviceName, dianYa, rightIcon);
        }
        // getResourceName converts the stored int id back into a resource name, so the message
        // shows a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
