/*
 * Binds the ble_sdk_layout_ble_open layout to typed fields: a ConstraintLayout root holding two
 * TextViews and an ImageView. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each child by id and builds the instance, and callers that already hold an
 * inflated root can call bind directly. The object only keeps references and never reads the
 * hierarchy again, so its fields stay tied to the tree they were bound from.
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

/**
 * 打开蓝牙
 */
public final class BleSdkLayoutBleOpenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnPermissionOpen;

    @NonNull
    public final ImageView imgBleTurnOpen;

    @NonNull
    public final TextView tvBleOpen;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private BleSdkLayoutBleOpenBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView btnPermissionOpen, @NonNull ImageView imgBleTurnOpen,
                                       @NonNull TextView tvBleOpen) {
        this.rootView = rootView;
        this.btnPermissionOpen = btnPermissionOpen;
        this.imgBleTurnOpen = imgBleTurnOpen;
        this.tvBleOpen = tvBleOpen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BleSdkLayoutBleOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BleSdkLayoutBleOpenBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching
        // happens in the next step, and when attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.ble_sdk_layout_ble_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleSdkLayoutBleOpenBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before testing the result. Breaking out therefore
        // leaves id naming the first missing view in lookup order. For example, if
        // img_ble_turn_open is absent, id holds R.id.img_ble_turn_open even though
        // btn_permission_open was found.
        missingId:
        {
            id = R.id.btn_permission_open;
            TextView btnPermissionOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnPermissionOpen == null) {
                break missingId;
            }

            id = R.id.img_ble_turn_open;
            ImageView imgBleTurnOpen = ViewBindings.findChildViewById(rootView, id);
            if (imgBleTurnOpen == null) {
                break missingId;
            }

            id = R.id.tv_ble_open;
            TextView tvBleOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvBleOpen == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. Any other root type
            // fails here with ClassCastException rather than with the missing-view error.
            return new BleSdkLayoutBleOpenBinding((ConstraintLayout) rootView, btnPermissionOpen,
                    imgBleTurnOpen, tvBleOpen);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // message is readable instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
