/*
 * Binds the ble_sdk_save_wifi_pop_layout layout, a LinearLayout root around a single ListView. The
 * inflate overloads build the tree and pass its root to bind. bind checks for the ListView and
 * either returns an instance holding both views or throws a NullPointerException naming the
 * missing id.
 */
package com.calmeto.blesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.blesdk.R;

public final class BleSdkSaveWifiPopLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listview;

    /**
     * Private, so instances come only from bind, once the ListView has been found.
     */
    private BleSdkSaveWifiPopLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView listview) {
        this.rootView = rootView;
        this.listview = listview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BleSdkSaveWifiPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BleSdkSaveWifiPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.ble_sdk_save_wifi_pop_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleSdkSaveWifiPopLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break can only mean listview is missing, so id is always
        // R.id.listview on the error path.
        missingId:
        {
            id = R.id.listview;
            ListView listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new BleSdkSaveWifiPopLayoutBinding((LinearLayout) rootView, listview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
