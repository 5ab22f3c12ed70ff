/*
 * Binds the ble_sdk_layout_title layout to typed fields: a ConstraintLayout root with two
 * ImageViews, a nested ConstraintLayout and two TextViews. The inflate overloads create the tree
 * and pass its root to bind. bind resolves the five children in a fixed order and builds the
 * instance only when all five exist. Otherwise it throws a NullPointerException naming the first
 * absent id.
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

public final class BleSdkLayoutTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final ImageView ivHelp;

    /**
     * A ConstraintLayout found by id inside the root, so it is a different object from the one
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout titleContainer;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitleName;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private BleSdkLayoutTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinish,
                                     @NonNull ImageView ivHelp, @NonNull ConstraintLayout titleContainer,
                                     @NonNull TextView tvConfirm, @NonNull TextView tvTitleName) {
        this.rootView = rootView;
        this.ivFinish = ivFinish;
        this.ivHelp = ivHelp;
        this.titleContainer = titleContainer;
        this.tvConfirm = tvConfirm;
        this.tvTitleName = tvTitleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BleSdkLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BleSdkLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.ble_sdk_layout_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleSdkLayoutTitleBinding bind(@NonNull View rootView) {
        int id;
        // id is rewritten before each check, so leaving the block early keeps the id of the first
        // missing view. For example, if tv_confirm is missing, id is R.id.tv_confirm, and
        // tv_title_name is never looked up.
        missingId:
        {
            id = R.id.iv_finish;
            ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.title_container;
            // Assigned through the generic return type. A view with this id that is not a
            // ConstraintLayout throws ClassCastException here, not the missing-view exception.
            ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title_name;
            TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new BleSdkLayoutTitleBinding((ConstraintLayout) rootView, ivFinish, ivHelp,
                    titleContainer, tvConfirm, tvTitleName);
        }
        // Reached only by a break, with id holding the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
