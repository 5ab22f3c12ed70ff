/*
 * Binds the activity_application_result layout's views to typed fields so callers can reach them
 * without looking them up. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up every required child by id and throws if one is absent; otherwise it passes them
 * all to the private constructor. The binding then holds only final references, and getRoot
 * returns the layout's RelativeLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityApplicationResultBinding implements ViewBinding {
    /**
     * The root as bind received it, cast to RelativeLayout; getRoot hands back this exact object.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is final and set only by the constructor, and bind never passes null,
     * so these references stay valid for the binding's lifetime.
     */
    @NonNull
    public final TextView titleCenterTitleTv;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final ImageView titleLeftIv;

    @NonNull
    public final TextView titleLeftTv;

    @NonNull
    public final ImageView titleRightIv;

    @NonNull
    public final TextView titleRightTv;

    @NonNull
    public final TextView tvLoginOut;

    @NonNull
    public final TextView tvWithdrawalApplication;

    /**
     * Private so that bind is the only way to build an instance, which guarantees every argument
     * has already passed its null check.
     */
    private ActivityApplicationResultBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView titleCenterTitleTv, @NonNull ConstraintLayout titleLayout,
            @NonNull ImageView titleLeftIv, @NonNull TextView titleLeftTv,
            @NonNull ImageView titleRightIv, @NonNull TextView titleRightTv,
            @NonNull TextView tvLoginOut, @NonNull TextView tvWithdrawalApplication) {
        this.rootView = rootView;
        this.titleCenterTitleTv = titleCenterTitleTv;
        this.titleLayout = titleLayout;
        this.titleLeftIv = titleLeftIv;
        this.titleLeftTv = titleLeftTv;
        this.titleRightIv = titleRightIv;
        this.titleRightTv = titleRightTv;
        this.tvLoginOut = tvLoginOut;
        this.tvWithdrawalApplication = tvWithdrawalApplication;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApplicationResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApplicationResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left false so the flag below decides whether the root is added.
        View root = inflater.inflate(R.layout.activity_application_result, parent, false);
        // With attachToParent true the parent must be non-null, because addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApplicationResultBinding bind(@NonNull View rootView) {
        // Look up each required child; the first one missing is reported by its id.
        int id;
        // A failed lookup breaks out of this labeled block to the error path after it, with id
        // still holding the id that was not found. The lookups run in id-name order, so if several
        // views are missing, the alphabetically first one is reported.
        missingId: {
            id = R.id.title_center_title_tv;
            TextView titleCenterTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleCenterTitleTv == null) {
                break missingId;
            }

            id = R.id.title_layout;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_left_iv;
            ImageView titleLeftIv = ViewBindings.findChildViewById(rootView, id);
            if (titleLeftIv == null) {
                break missingId;
            }

            id = R.id.title_left_tv;
            TextView titleLeftTv = ViewBindings.findChildViewById(rootView, id);
            if (titleLeftTv == null) {
                break missingId;
            }

            id = R.id.title_right_iv;
            ImageView titleRightIv = ViewBindings.findChildViewById(rootView, id);
            if (titleRightIv == null) {
                break missingId;
            }

            id = R.id.title_right_tv;
            TextView titleRightTv = ViewBindings.findChildViewById(rootView, id);
            if (titleRightTv == null) {
                break missingId;
            }

            id = R.id.tv_login_out;
            TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginOut == null) {
                break missingId;
            }

            id = R.id.tv_withdrawal_application;
            TextView tvWithdrawalApplication = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawalApplication == null) {
                break missingId;
            }

            // The cast requires the bound root to be a RelativeLayout; any other root type throws
            // ClassCastException here, not the missing-view message.
            return new ActivityApplicationResultBinding((RelativeLayout) rootView,
                    titleCenterTitleTv, titleLayout, titleLeftIv, titleLeftTv, titleRightIv,
                    titleRightTv, tvLoginOut, tvWithdrawalApplication);
        }
        // Reached only through break. getResourceName turns the integer id into its full resource
        // name, so a missing tv_login_out gives a message ending in id/tv_login_out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
