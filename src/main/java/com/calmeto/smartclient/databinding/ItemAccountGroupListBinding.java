/*
 * Binds one row of the account-group list: a LinearLayout root with a manage button, an arrow
 * image, and text views for the group name and member count. inflate builds the row from
 * R.layout.item_account_group_list, and bind resolves its four children by id. bind returns a
 * binding or throws for the first id not found. Passing a parent with attachToParent false gives
 * the row that parent's layout params while leaving it detached.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemAccountGroupListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGroupManage;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvGroupMemberCount;

    @NonNull
    public final TextView tvGroupName;

    private ItemAccountGroupListBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnGroupManage, @NonNull ImageView ivArrow,
            @NonNull TextView tvGroupMemberCount, @NonNull TextView tvGroupName) {
        this.rootView = rootView;
        this.btnGroupManage = btnGroupManage;
        this.ivArrow = ivArrow;
        this.tvGroupMemberCount = tvGroupMemberCount;
        this.tvGroupName = tvGroupName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountGroupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so parent only shapes the row's layout params. The
        // addView below is the one place the row joins parent, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_account_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccountGroupListBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in the order button, arrow, count, name. The first absent id ends the
            // block and is the one the error reports.
            id = R.id.btn_group_manage;
            Button btnGroupManage = ViewBindings.findChildViewById(rootView, id);
            if (btnGroupManage == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_group_member_count;
            TextView tvGroupMemberCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupMemberCount == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            // The cast to LinearLayout requires bind to be given this layout's root. Any other
            // root type throws ClassCastException.
            return new ItemAccountGroupListBinding((LinearLayout) rootView, btnGroupManage, ivArrow,
                    tvGroupMemberCount, tvGroupName);
        }
        // For example, a layout lacking tv_group_member_count leaves id at
        // R.id.tv_group_member_count, and the NullPointerException message carries its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
