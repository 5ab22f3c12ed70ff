/*
 * Gives typed, non-null access to the views of the activity_authentication layout, whose root is a
 * ConstraintLayout. Inflation goes through inflate, which optionally adds the root to a parent and
 * then delegates to bind. bind resolves twelve children in a fixed order and stops at the first
 * one that cannot be found. Only a complete set of views reaches the private constructor, so a
 * built binding never has a null field.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityAuthenticationBinding implements ViewBinding {
    /**
     * Root ConstraintLayout of the layout, returned by getRoot; it is the same view that bind was
     * given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The password input; it is an EditText, so a view with this id that is only a TextView fails
     * at lookup with ClassCastException.
     */
    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final TextView titleCenterTitleTv;

    /**
     * Also a ConstraintLayout but distinct from rootView: it is a child found by id, not the root.
     */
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
    public final TextView tvAuthentication;

    @NonNull
    public final TextView tvAuthenticationHint;

    @NonNull
    public final TextView tvEnterPass;

    @NonNull
    public final TextView tvSure;

    /**
     * Only bind calls this, after each of the twelve lookups has succeeded, so the assignments
     * below never store null.
     */
    private ActivityAuthenticationBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etPassword, @NonNull ImageView ivLock,
            @NonNull TextView titleCenterTitleTv, @NonNull ConstraintLayout titleLayout,
            @NonNull ImageView titleLeftIv, @NonNull TextView titleLeftTv,
            @NonNull ImageView titleRightIv, @NonNull TextView titleRightTv,
            @NonNull TextView tvAuthentication, @NonNull TextView tvAuthenticationHint,
            @NonNull TextView tvEnterPass, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.ivLock = ivLock;
        this.titleCenterTitleTv = titleCenterTitleTv;
        this.titleLayout = titleLayout;
        this.titleLeftIv = titleLeftIv;
        this.titleLeftTv = titleLeftTv;
        this.titleRightIv = titleRightIv;
        this.titleRightTv = titleRightTv;
        this.tvAuthentication = tvAuthentication;
        this.tvAuthenticationHint = tvAuthenticationHint;
        this.tvEnterPass = tvEnterPass;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching; the caller must add the returned
        // root to a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is what bind expects to receive.
        View root = inflater.inflate(R.layout.activity_authentication, parent, false);
        // parent may be null only while this flag is false; otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
        // Look up each required child; the first one missing is reported by its id.
        int id;
        // Any null lookup jumps past the return to the throw below, keeping the failed id in id.
        // Lookups run et_password first and tv_sure last; if both of those are missing,
        // et_password is the one reported, because the block exits at the first failure.
        missingId: {
            id = R.id.et_password;
            // findChildViewById searches below rootView and casts the result to the assigned type,
            // so a view of the wrong class fails here rather than being treated as missing.
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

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

            id = R.id.tv_authentication;
            TextView tvAuthentication = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthentication == null) {
                break missingId;
            }

            id = R.id.tv_authentication_hint;
            TextView tvAuthenticationHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthenticationHint == null) {
                break missingId;
            }

            id = R.id.tv_enter_pass;
            TextView tvEnterPass = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterPass == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout; a different
            // root class would throw ClassCastException after all children were found.
            return new ActivityAuthenticationBinding((ConstraintLayout) rootView, etPassword, ivLock,
                    titleCenterTitleTv, titleLayout, titleLeftIv, titleLeftTv, titleRightIv,
                    titleRightTv, tvAuthentication, tvAuthenticationHint, tvEnterPass, tvSure);
        }
        // getResourceName expands the int id into a readable name such as one ending in
        // id/tv_sure, so the exception names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
