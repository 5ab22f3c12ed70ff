/*
 * Binds the home screen layout: a RelativeLayout root holding a FrameLayout, an ImageView, a
 * ConstraintLayout, a RadioGroup and five RadioButtons. inflate creates the tree from
 * R.layout.home_main_layout and passes it to bind. bind resolves the nine children by id in the
 * same order as the fields are declared. It either returns one binding over all of them or throws
 * for the first id it cannot find. Callers reach the views through the public final fields and the
 * root through getRoot.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class HomeMainLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout homeMainFrameLayout;

    @NonNull
    public final ImageView ivShopNew;

    @NonNull
    public final RadioButton radio1;

    @NonNull
    public final RadioButton radio2;

    @NonNull
    public final RadioButton radio3;

    @NonNull
    public final RadioButton radio4;

    @NonNull
    public final RadioButton radio5;

    /**
     * The group and its buttons are separate fields, and each button is found from the root rather
     * than through the group, so this class assumes no nesting between them.
     */
    @NonNull
    public final RadioGroup radiogroup;

    @NonNull
    public final ConstraintLayout shopLayout;

    private HomeMainLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout homeMainFrameLayout, @NonNull ImageView ivShopNew,
            @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3,
            @NonNull RadioButton radio4, @NonNull RadioButton radio5,
            @NonNull RadioGroup radiogroup, @NonNull ConstraintLayout shopLayout) {
        this.rootView = rootView;
        this.homeMainFrameLayout = homeMainFrameLayout;
        this.ivShopNew = ivShopNew;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.radio5 = radio5;
        this.radiogroup = radiogroup;
        this.shopLayout = shopLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, giving a detached root with no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false, so parent only shapes the root's layout params here.
        View root = inflater.inflate(R.layout.home_main_layout, parent, false);
        // Attaching happens only here, after inflation, and a true flag requires a non-null parent
        // for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMainLayoutBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.home_main_frame_layout;
            FrameLayout homeMainFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeMainFrameLayout == null) {
                break missingId;
            }

            id = R.id.iv_shop_new;
            ImageView ivShopNew = ViewBindings.findChildViewById(rootView, id);
            if (ivShopNew == null) {
                break missingId;
            }

            // radio1 through radio5 are checked one at a time. If radio3 is the first absent id,
            // the error names radio3 even when radio4 and radio5 are also missing.
            id = R.id.radio1;
            RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
            if (radio1 == null) {
                break missingId;
            }

            id = R.id.radio2;
            RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
            if (radio2 == null) {
                break missingId;
            }

            id = R.id.radio3;
            RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
            if (radio3 == null) {
                break missingId;
            }

            id = R.id.radio4;
            RadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
            if (radio4 == null) {
                break missingId;
            }

            id = R.id.radio5;
            RadioButton radio5 = ViewBindings.findChildViewById(rootView, id);
            if (radio5 == null) {
                break missingId;
            }

            id = R.id.radiogroup;
            RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
            if (radiogroup == null) {
                break missingId;
            }

            // shopLayout is the last lookup, so a missing shop_layout is reported only when all
            // eight earlier views were found.
            id = R.id.shop_layout;
            ConstraintLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
            if (shopLayout == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. The cast throws ClassCastException for any other
            // root type, even after all nine lookups have succeeded.
            return new HomeMainLayoutBinding((RelativeLayout) rootView, homeMainFrameLayout,
                    ivShopNew, radio1, radio2, radio3, radio4, radio5, radiogroup, shopLayout);
        }
        // id still holds the last lookup tried when control leaves the block, and getResourceName
        // turns it into a readable name. A missing group, for example, gives a name ending in
        // id/radiogroup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
