/*
 * Binds a cart-collector row: a LinearLayout root with two images and a text view. inflate builds
 * the tree from R.layout.item_cart_collector. bind then resolves the three children by id in order
 * and returns a binding, or throws a NullPointerException naming the first missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemCartCollectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCollector;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvPn;

    private ItemCartCollectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollector,
            @NonNull ImageView ivDelete, @NonNull TextView tvPn) {
        this.rootView = rootView;
        this.ivCollector = ivCollector;
        this.ivDelete = ivDelete;
        this.tvPn = tvPn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCartCollectorBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCartCollectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation. With attachToParent true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.item_cart_collector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCartCollectorBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_collector;
            ImageView ivCollector = ViewBindings.findChildViewById(rootView, id);
            if (ivCollector == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            // tv_pn is checked last, so it is reported missing only when both images were found.
            id = R.id.tv_pn;
            TextView tvPn = ViewBindings.findChildViewById(rootView, id);
            if (tvPn == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root. Otherwise ClassCastException is thrown, even
            // after all three lookups pass.
            return new ItemCartCollectorBinding((LinearLayout) rootView, ivCollector, ivDelete,
                    tvPn);
        }
        // id names whichever lookup failed. If iv_delete is absent, for example, the message ends
        // with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
