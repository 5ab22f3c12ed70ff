/*
 * View binding for map_add_item: bind finds four required views in order, the address field,
 * cancel, title and confirm, and the private constructor stores them with the root. Any missing id
 * stops the search and throws a NullPointerException naming it, so a returned binding never holds
 * null fields.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * Holds the views of the map_add_item layout: the picked position, the address and the cancel and
 * confirm buttons under a map.
 */
public final class MapAddItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An EditText, unlike the other three, so the address can be edited as well as shown.
     */
    @NonNull
    public final EditText mapAddressTv;

    @NonNull
    public final TextView mapCancelTv;

    @NonNull
    public final TextView mapCollectorTitleTv;

    @NonNull
    public final TextView mapSureTv;

    private MapAddItemBinding(@NonNull LinearLayout rootView, @NonNull EditText mapAddressTv,
            @NonNull TextView mapCancelTv, @NonNull TextView mapCollectorTitleTv, @NonNull TextView mapSureTv) {
        this.rootView = rootView;
        this.mapAddressTv = mapAddressTv;
        this.mapCancelTv = mapCancelTv;
        this.mapCollectorTitleTv = mapCollectorTitleTv;
        this.mapSureTv = mapSureTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the root is added below only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.map_add_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapAddItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that was
        // missing.
        missingId: {
            id = R.id.map_address_tv;
            EditText mapAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (mapAddressTv == null) {
                break missingId;
            }

            id = R.id.map_cancel_tv;
            TextView mapCancelTv = ViewBindings.findChildViewById(rootView, id);
            if (mapCancelTv == null) {
                break missingId;
            }

            id = R.id.map_collector_title_tv;
            TextView mapCollectorTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (mapCollectorTitleTv == null) {
                break missingId;
            }

            id = R.id.map_sure_tv;
            TextView mapSureTv = ViewBindings.findChildViewById(rootView, id);
            if (mapSureTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout with another root type throws
            // ClassCastException here.
            return new MapAddItemBinding((LinearLayout) rootView, mapAddressTv, mapCancelTv, mapCollectorTitleTv,
                    mapSureTv);
        }
        // getResourceName gives the id's full name for the message, ending in :id/ and the view's
        // name, e.g. map_sure_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
