/*
 * Binds the ble_sdk_svaed_account_pop_item layout to typed fields: a ConstraintLayout root with an
 * ImageView and a TextView. The inflate overloads create the tree and pass its root to bind. bind
 * resolves both children and builds the instance only when both exist. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class BleSdkSvaedAccountPopItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView accountDeleteIv;

    @NonNull
    public final TextView accountNameTv;

    /**
     * Private, so instances come only from bind, which has already checked both children.
     */
    private BleSdkSvaedAccountPopItemBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ImageView accountDeleteIv, @NonNull TextView accountNameTv) {
        this.rootView = rootView;
        this.accountDeleteIv = accountDeleteIv;
        this.accountNameTv = accountNameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BleSdkSvaedAccountPopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BleSdkSvaedAccountPopItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.ble_sdk_svaed_account_pop_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleSdkSvaedAccountPopItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each check, so the error names the first missing view. If
        // account_delete_iv is absent, account_name_tv is never looked up.
        missingId:
        {
            id = R.id.account_delete_iv;
            ImageView accountDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (accountDeleteIv == null) {
                break missingId;
            }

            id = R.id.account_name_tv;
            TextView accountNameTv = ViewBindings.findChildViewById(rootView, id);
            if (accountNameTv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout, and throws
            // ClassCastException otherwise.
            return new BleSdkSvaedAccountPopItemBinding((ConstraintLayout) rootView, accountDeleteIv,
                    accountNameTv);
        }
        // getResourceName turns the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
