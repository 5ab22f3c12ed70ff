/*
 * Binds a device row with a control button: a RelativeLayout root holding a button, an image, name
 * and value text views, and a plain view. inflate builds it from
 * R.layout.item_device_set_show_control_layout. bind resolves the five children in that order and
 * returns a binding, or throws a NullPointerException for the first missing id. Compared with
 * ItemDeviceSetShowLayoutBinding, it adds only btnControl and looks up the shared ids in the same
 * relative order.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemDeviceSetShowControlLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnControl;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvMsgName;

    @NonNull
    public final TextView tvMsgValue;

    /**
     * Typed only as View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View view;

    private ItemDeviceSetShowControlLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnControl, @NonNull ImageView ivImg, @NonNull TextView tvMsgName,
            @NonNull TextView tvMsgValue, @NonNull View view) {
        this.rootView = rootView;
        this.btnControl = btnControl;
        this.ivImg = ivImg;
        this.tvMsgName = tvMsgName;
        this.tvMsgValue = tvMsgValue;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceSetShowControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceSetShowControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. With attachToParent true, the root is added by addView and
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_device_set_show_control_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceSetShowControlLayoutBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The button is checked first, so a layout lacking btn_control fails here before any
            // other child is looked up.
            id = R.id.btn_control;
            Button btnControl = ViewBindings.findChildViewById(rootView, id);
            if (btnControl == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_msg_name;
            TextView tvMsgName = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgName == null) {
                break missingId;
            }

            id = R.id.tv_msg_value;
            TextView tvMsgValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgValue == null) {
                break missingId;
            }

            // The lookup is typed as View, so it fails only when no view with id view exists.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; any other root type throws
            // ClassCastException.
            return new ItemDeviceSetShowControlLayoutBinding((RelativeLayout) rootView, btnControl,
                    ivImg, tvMsgName, tvMsgValue, view);
        }
        // id holds the failed lookup. A missing tv_msg_value, for example, gives a message ending
        // with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
