/*
 * Binds the activity_bluetooth_pairing_help layout, rooted in a LinearLayout, to typed fields for
 * its text views, a divider-like plain View, an image and a nested TitleLayoutBinding. inflate
 * creates the tree, and bind resolves each child by id, wrapping the included title bar in its own
 * binding. An instance exists only when every lookup has succeeded.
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

public final class ActivityBluetoothPairingHelpBinding implements ViewBinding {
    /**
     * The LinearLayout root that getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView deviceNotFound;

    @NonNull
    public final TextView question11;

    @NonNull
    public final TextView question21;

    @NonNull
    public final TextView someId;

    /**
     * Nested binding for an included title layout; its children are reached through that object
     * rather than from here.
     */
    @NonNull
    public final TitleLayoutBinding titleBar1;

    /**
     * Held as a plain View, so any view class with this id is accepted and no cast can fail for
     * it.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final ImageView wifi2;

    /**
     * Only bind constructs this, always with non-null arguments.
     */
    private ActivityBluetoothPairingHelpBinding(@NonNull LinearLayout rootView,
            @NonNull TextView deviceNotFound, @NonNull TextView question11,
            @NonNull TextView question21, @NonNull TextView someId,
            @NonNull TitleLayoutBinding titleBar1, @NonNull View view1,
            @NonNull ImageView wifi2) {
        this.rootView = rootView;
        this.deviceNotFound = deviceNotFound;
        this.question11 = question11;
        this.question21 = question21;
        this.someId = someId;
        this.titleBar1 = titleBar1;
        this.view1 = view1;
        this.wifi2 = wifi2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBluetoothPairingHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBluetoothPairingHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root, whatever the
        // flag says.
        View root = inflater.inflate(R.layout.activity_bluetooth_pairing_help, parent, false);
        // parent must not be null when this flag is true, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBluetoothPairingHelpBinding bind(@NonNull View rootView) {
        // Look up each required child; the first one missing is reported by its id.
        int id;
        // The first null lookup ends the block and leaves its id in id for the message below. The
        // order runs device_not_found, question1_1, question2_1, some_id, title_bar1, view1,
        // wifi_2.
        missingId: {
            id = R.id.device_not_found;
            TextView deviceNotFound = ViewBindings.findChildViewById(rootView, id);
            if (deviceNotFound == null) {
                break missingId;
            }

            id = R.id.question1_1;
            TextView question11 = ViewBindings.findChildViewById(rootView, id);
            if (question11 == null) {
                break missingId;
            }

            id = R.id.question2_1;
            TextView question21 = ViewBindings.findChildViewById(rootView, id);
            if (question21 == null) {
                break missingId;
            }

            id = R.id.some_id;
            TextView someId = ViewBindings.findChildViewById(rootView, id);
            if (someId == null) {
                break missingId;
            }

            id = R.id.title_bar1;
            // Fetched as a plain View and then handed to TitleLayoutBinding.bind once it is known
            // to be present.
            View titleBar1 = ViewBindings.findChildViewById(rootView, id);
            if (titleBar1 == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates out of this method unchanged.
            TitleLayoutBinding binding_titleBar1 = TitleLayoutBinding.bind(titleBar1);

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.wifi_2;
            ImageView wifi2 = ViewBindings.findChildViewById(rootView, id);
            if (wifi2 == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout.
            return new ActivityBluetoothPairingHelpBinding((LinearLayout) rootView, deviceNotFound,
                    question11, question21, someId, binding_titleBar1, view1, wifi2);
        }
        // Turns the failed int id into its resource name, e.g. one ending in id/wifi_2, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
