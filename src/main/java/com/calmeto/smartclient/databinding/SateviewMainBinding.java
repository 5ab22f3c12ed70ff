/*
 * Gives typed access to the ten named views of the sateview_main layout through final fields, so
 * callers skip repeated lookups. An instance comes only from inflate or bind. inflate builds the
 * tree from R.layout.sateview_main and hands its root to bind. bind looks up each required view in
 * turn, then either builds the binding or throws, naming the first view it could not find. The
 * private constructor sets the fields and root once and they never change, so a binding stays tied
 * to one inflated tree.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SateviewMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton addpbtn;

    @NonNull
    public final TextView address;

    @NonNull
    public final RelativeLayout addressLayout;

    @NonNull
    public final ImageView daohang;

    @NonNull
    public final EditText mapPlantEt;

    @NonNull
    public final ImageView plantiv;

    @NonNull
    public final TextView plantname;

    @NonNull
    public final ImageView statusIv;

    @NonNull
    public final Button switchMapBtn;

    @NonNull
    public final RelativeLayout titleLayout;

    private SateviewMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton addpbtn,
            @NonNull TextView address, @NonNull RelativeLayout addressLayout, @NonNull ImageView daohang,
            @NonNull EditText mapPlantEt, @NonNull ImageView plantiv, @NonNull TextView plantname,
            @NonNull ImageView statusIv, @NonNull Button switchMapBtn, @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.addpbtn = addpbtn;
        this.address = address;
        this.addressLayout = addressLayout;
        this.daohang = daohang;
        this.mapPlantEt = mapPlantEt;
        this.plantiv = plantiv;
        this.plantname = plantname;
        this.statusIv = statusIv;
        this.switchMapBtn = switchMapBtn;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SateviewMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SateviewMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself rather than parent,
        // and bind needs that root for its lookups and cast.
        View root = inflater.inflate(R.layout.sateview_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SateviewMainBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.addpbtn;
            // findChildViewById is generic, so a view with this id that is not an ImageButton
            // throws ClassCastException at this assignment instead of reaching the null check.
            ImageButton addpbtn = ViewBindings.findChildViewById(rootView, id);
            if (addpbtn == null) {
                break missingId;
            }

            // Lookups run in field order and stop at the first gap. If address is missing,
            // address_layout and every later id are never checked, and id still holds
            // R.id.address.
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.address_layout;
            RelativeLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.daohang;
            ImageView daohang = ViewBindings.findChildViewById(rootView, id);
            if (daohang == null) {
                break missingId;
            }

            id = R.id.map_plant_et;
            EditText mapPlantEt = ViewBindings.findChildViewById(rootView, id);
            if (mapPlantEt == null) {
                break missingId;
            }

            id = R.id.plantiv;
            ImageView plantiv = ViewBindings.findChildViewById(rootView, id);
            if (plantiv == null) {
                break missingId;
            }

            id = R.id.plantname;
            TextView plantname = ViewBindings.findChildViewById(rootView, id);
            if (plantname == null) {
                break missingId;
            }

            id = R.id.status_iv;
            ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
            if (statusIv == null) {
                break missingId;
            }

            id = R.id.switch_map_btn;
            Button switchMapBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchMapBtn == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            return new SateviewMainBinding((ConstraintLayout) rootView, addpbtn, address, addressLayout, daohang,
                    mapPlantEt, plantiv, plantname, statusIv, switchMapBtn, titleLayout);
        }
        // getResourceName turns the int id back into its package:type/entry form, for example
        // <package>:id/address, so the message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
