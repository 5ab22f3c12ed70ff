/*
 * Binds a single-field control-list row: a LinearLayout root holding one text view. inflate builds
 * it from R.layout.item_device_ctrl_list, and bind finds tv_ctrl_field. bind returns a binding, or
 * throws a NullPointerException naming that id when it is absent.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemDeviceCtrlListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCtrlField;

    private ItemDeviceCtrlListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCtrlField) {
        this.rootView = rootView;
        this.tvCtrlField = tvCtrlField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceCtrlListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the row is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceCtrlListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated detached. A true attachToParent adds it to parent afterward and then
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_device_ctrl_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceCtrlListBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // With only one lookup, the error path below can only ever report tv_ctrl_field.
            id = R.id.tv_ctrl_field;
            TextView tvCtrlField = ViewBindings.findChildViewById(rootView, id);
            if (tvCtrlField == null) {
                break missingId;
            }

            // A root other than LinearLayout fails this cast with ClassCastException.
            return new ItemDeviceCtrlListBinding((LinearLayout) rootView, tvCtrlField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
