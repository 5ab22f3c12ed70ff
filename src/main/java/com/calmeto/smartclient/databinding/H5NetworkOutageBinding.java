/*
 * Holds typed references to the views of the network-outage layout: a button, an image, a text
 * view and a nested title layout, all under a ConstraintLayout root. inflate builds the view tree
 * from R.layout.h5_network_outage and hands it to bind. bind looks up each child by id in a fixed
 * order. It either returns a binding that holds all of them or throws, naming the first id it did
 * not find. The fields are final, so a binding always points at the tree it was built from.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class H5NetworkOutageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button networkOutageBtn;

    @NonNull
    public final ImageView networkOutageImg;

    @NonNull
    public final TextView networkOutageText;

    /**
     * Holds a TitleLayoutBinding built by TitleLayoutBinding.bind from the view with id
     * title_layout, not the raw view, so the title's children are reached through that binding.
     */
    @NonNull
    public final TitleLayoutBinding titleLayout;

    private H5NetworkOutageBinding(@NonNull ConstraintLayout rootView, @NonNull Button networkOutageBtn,
            @NonNull ImageView networkOutageImg, @NonNull TextView networkOutageText,
            @NonNull TitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.networkOutageBtn = networkOutageBtn;
        this.networkOutageImg = networkOutageImg;
        this.networkOutageText = networkOutageText;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static H5NetworkOutageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root is left detached and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static H5NetworkOutageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params here.
        // Attaching, when asked for, is done by addView below, and with attachToParent true the
        // parent must be non-null.
        View root = inflater.inflate(R.layout.h5_network_outage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static H5NetworkOutageBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.network_outage_btn;
            Button networkOutageBtn = ViewBindings.findChildViewById(rootView, id);
            if (networkOutageBtn == null) {
                break missingId;
            }

            id = R.id.network_outage_img;
            ImageView networkOutageImg = ViewBindings.findChildViewById(rootView, id);
            if (networkOutageImg == null) {
                break missingId;
            }

            id = R.id.network_outage_text;
            TextView networkOutageText = ViewBindings.findChildViewById(rootView, id);
            if (networkOutageText == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The nested binding is built only after its view is found, so any exception from
            // TitleLayoutBinding.bind propagates from this call rather than through the missing-id
            // path below.
            TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

            // The cast requires the root given to bind to be a ConstraintLayout. Any other root
            // type fails with ClassCastException, even when all children are present.
            return new H5NetworkOutageBinding((ConstraintLayout) rootView, networkOutageBtn, networkOutageImg,
                    networkOutageText, binding_titleLayout);
        }
        // Reached only by a break, with id still holding the lookup that failed. For example, if
        // the image is missing, id is R.id.network_outage_img and the message ends with that id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
