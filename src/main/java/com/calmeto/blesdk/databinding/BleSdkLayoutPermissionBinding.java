/*
 * Binds the ble_sdk_layout_permission layout, a ConstraintLayout root with fourteen required
 * descendants: images, two nested ConstraintLayouts, two plain Views and text labels. The inflate
 * overloads create the tree and pass its root to bind. bind looks up all fourteen in a fixed order
 * and only then calls the private constructor, so a returned instance always has every field set.
 * The first id that cannot be found aborts the whole bind with a NullPointerException naming that
 * id, and no partial object is produced. The instance holds references only, so it is valid as
 * long as the tree it was bound from is in use.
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

public final class BleSdkLayoutPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBle;

    @NonNull
    public final ImageView imgBleLocationPermission;

    @NonNull
    public final ImageView imgBleOpen;

    /**
     * A nested container distinct from the root. It is typed ConstraintLayout, so bind expects the
     * view with this id to be that class.
     */
    @NonNull
    public final ConstraintLayout layoutBleLocationPermission;

    @NonNull
    public final ConstraintLayout layoutBleOpen;

    /**
     * Typed as plain View, so bind accepts any view class for this id, and callers get only View
     * methods without a cast.
     */
    @NonNull
    public final View lineBlePermission;

    @NonNull
    public final View lineSetting;

    @NonNull
    public final TextView tvBleLocationPermissionSetting;

    @NonNull
    public final TextView tvLocationPermission;

    @NonNull
    public final TextView tvPermission;

    @NonNull
    public final TextView tvPermissionBleOpen;

    @NonNull
    public final TextView tvPermissionLocation;

    @NonNull
    public final TextView tvPermissionSettingBle;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so instances come only from bind, after all fourteen lookups have succeeded.
     */
    private BleSdkLayoutPermissionBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView imgBle,
                                          @NonNull ImageView imgBleLocationPermission,
                                          @NonNull ImageView imgBleOpen,
                                          @NonNull ConstraintLayout layoutBleLocationPermission,
                                          @NonNull ConstraintLayout layoutBleOpen,
                                          @NonNull View lineBlePermission, @NonNull View lineSetting,
                                          @NonNull TextView tvBleLocationPermissionSetting,
                                          @NonNull TextView tvLocationPermission,
                                          @NonNull TextView tvPermission,
                                          @NonNull TextView tvPermissionBleOpen,
                                          @NonNull TextView tvPermissionLocation,
                                          @NonNull TextView tvPermissionSettingBle,
                                          @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.imgBle = imgBle;
        this.imgBleLocationPermission = imgBleLocationPermission;
        this.imgBleOpen = imgBleOpen;
        this.layoutBleLocationPermission = layoutBleLocationPermission;
        this.layoutBleOpen = layoutBleOpen;
        this.lineBlePermission = lineBlePermission;
        this.lineSetting = lineSetting;
        this.tvBleLocationPermissionSetting = tvBleLocationPermissionSetting;
        this.tvLocationPermission = tvLocationPermission;
        this.tvPermission = tvPermission;
        this.tvPermissionBleOpen = tvPermissionBleOpen;
        this.tvPermissionLocation = tvPermissionLocation;
        this.tvPermissionSettingBle = tvPermissionSettingBle;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BleSdkLayoutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BleSdkLayoutPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params. When
        // attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.ble_sdk_layout_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleSdkLayoutPermissionBinding bind(@NonNull View rootView) {
        int id;
        // Every step stores its id in id before checking for null, so a break leaves id on the
        // first missing view in this order. For example, if line_setting is missing, the six
        // lookups before it succeed and the seventh breaks with id equal to R.id.line_setting.
        // Views further down the list are never looked up.
        missingId:
        {
            id = R.id.img_ble;
            ImageView imgBle = ViewBindings.findChildViewById(rootView, id);
            if (imgBle == null) {
                break missingId;
            }

            id = R.id.img_ble_location_permission;
            ImageView imgBleLocationPermission = ViewBindings.findChildViewById(rootView, id);
            if (imgBleLocationPermission == null) {
                break missingId;
            }

            id = R.id.img_ble_open;
            ImageView imgBleOpen = ViewBindings.findChildViewById(rootView, id);
            if (imgBleOpen == null) {
                break missingId;
            }

            id = R.id.layout_ble_location_permission;
            // The result is assigned to a ConstraintLayout through the generic return type. If the
            // view with this id is some other class, the assignment throws ClassCastException
            // instead of taking the missing-view path.
            ConstraintLayout layoutBleLocationPermission = ViewBindings.findChildViewById(rootView, id);
            if (layoutBleLocationPermission == null) {
                break missingId;
            }

            id = R.id.layout_ble_open;
            ConstraintLayout layoutBleOpen = ViewBindings.findChildViewById(rootView, id);
            if (layoutBleOpen == null) {
                break missingId;
            }

            id = R.id.line_ble_permission;
            View lineBlePermission = ViewBindings.findChildViewById(rootView, id);
            if (lineBlePermission == null) {
                break missingId;
            }

            id = R.id.line_setting;
            View lineSetting = ViewBindings.findChildViewById(rootView, id);
            if (lineSetting == null) {
                break missingId;
            }

            id = R.id.tv_ble_location_permission_setting;
            TextView tvBleLocationPermissionSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvBleLocationPermissionSetting == null) {
                break missingId;
            }

            id = R.id.tv_location_permission;
            TextView tvLocationPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationPermission == null) {
                break missingId;
            }

            id = R.id.tv_permission;
            TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvPermission == null) {
                break missingId;
            }

            id = R.id.tv_permission_ble_open;
            TextView tvPermissionBleOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionBleOpen == null) {
                break missingId;
            }

            id = R.id.tv_permission_location;
            TextView tvPermissionLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionLocation == null) {
                break missingId;
            }

            id = R.id.tv_permission_setting_ble;
            TextView tvPermissionSettingBle = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionSettingBle == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here.
            return new BleSdkLayoutPermissionBinding((ConstraintLayout) rootView, imgBle,
                    imgBleLocationPermission, imgBleOpen, layoutBleLocationPermission,
                    layoutBleOpen, lineBlePermission, lineSetting, tvBleLocationPermissionSetting,
                    tvLocationPermission, tvPermission, tvPermissionBleOpen, tvPermissionLocation,
                    tvPermissionSettingBle, tvTips);
        }
        // Reached only by a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
