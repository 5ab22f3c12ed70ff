/*
 * Binds a device-parameter row: a RelativeLayout root with a title text view and a content text
 * view. inflate builds it from R.layout.item_device_param_layout. bind resolves device_content and
 * then device_title, returning a binding or throwing a NullPointerException for the first id it
 * cannot find.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemDeviceParamLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView deviceContent;

    @NonNull
    public final TextView deviceTitle;

    private ItemDeviceParamLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView deviceContent, @NonNull TextView deviceTitle) {
        this.rootView = rootView;
        this.deviceContent = deviceContent;
        this.deviceTitle = deviceTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceParamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceParamLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params. addView below
        // attaches the row only when requested, and parent must be non-null then.
        View root = inflater.inflate(R.layout.item_device_param_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceParamLayoutBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Content is looked up before title, so a row missing both reports device_content.
            id = R.id.device_content;
            TextView deviceContent = ViewBindings.findChildViewById(rootView, id);
            if (deviceContent == null) {
                break missingId;
            }

            id = R.id.device_title;
            TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (deviceTitle == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; any other root type throws ClassCastException here.
            return new ItemDeviceParamLayoutBinding((RelativeLayout) rootView, deviceContent,
                    deviceTitle);
        }
        // For example, if only device_title is missing, id holds R.id.device_title and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
