/*
 * Binds a device row: a RelativeLayout root with an image, name and value text views, and a plain
 * view. inflate builds it from R.layout.item_device_set_show_layout. bind looks up iv_img,
 * tv_msg_name, tv_msg_value and view in that order. It returns a binding once all four are found,
 * or throws a NullPointerException naming the first absent id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemDeviceSetShowLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvMsgName;

    @NonNull
    public final TextView tvMsgValue;

    /**
     * Declared as a plain View, so whatever widget type the layout uses for id view is accepted
     * with no narrower type.
     */
    @NonNull
    public final View view;

    private ItemDeviceSetShowLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivImg, @NonNull TextView tvMsgName, @NonNull TextView tvMsgValue,
            @NonNull View view) {
        this.rootView = rootView;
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
    public static ItemDeviceSetShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceSetShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so attaching happens only through addView. That call needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_device_set_show_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceSetShowLayoutBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups stop at the first null, so with iv_img absent no other id is checked.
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

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
            return new ItemDeviceSetShowLayoutBinding((RelativeLayout) rootView, ivImg, tvMsgName,
                    tvMsgValue, view);
        }
        // getResourceName maps the int id to its name so the exception text is readable. When the
        // plain view is missing, for example, the text ends in id/view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
