/*
 * Binds the ble_sdk_layout_permission_new layout to typed fields: a ConstraintLayout root with one
 * ImageView and three TextViews. The inflate overloads create the view tree and pass its root to
 * bind. bind looks up the four children in order and only then builds the instance, so every field
 * is set or nothing is returned.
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

public final class BleSdkLayoutPermissionNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tvOpenPermission;

    @NonNull
    public final TextView tvPermission;

    @NonNull
    public final TextView tvPermissionTips;

    /**
     * Private, so instances come only from bind, after all four lookups have succeeded.
     */
    private BleSdkLayoutPermissionNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
                                             @NonNull TextView tvOpenPermission, @NonNull TextView tvPermission,
                                             @NonNull TextView tvPermissionTips) {
        this.rootView = rootView;
        this.iv = iv;
        this.tvOpenPermission = tvOpenPermission;
        this.tvPermission = tvPermission;
        this.tvPermissionTips = tvPermissionTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BleSdkLayoutPermissionNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BleSdkLayoutPermissionNewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.ble_sdk_layout_permission_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleSdkLayoutPermissionNewBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each null check, so a break reports the first missing child. For
        // example, if tv_permission is absent, iv and tv_open_permission were found and id is
        // R.id.tv_permission.
        missingId:
        {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv_open_permission;
            TextView tvOpenPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenPermission == null) {
                break missingId;
            }

            id = R.id.tv_permission;
            TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvPermission == null) {
                break missingId;
            }

            id = R.id.tv_permission_tips;
            TextView tvPermissionTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionTips == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout, and fails with
            // ClassCastException otherwise.
            return new BleSdkLayoutPermissionNewBinding((ConstraintLayout) rootView, iv,
                    tvOpenPermission, tvPermission, tvPermissionTips);
        }
        // getResourceName turns the id into its package:type/entry name, so the
        // NullPointerException message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
