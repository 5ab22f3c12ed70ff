/*
 * Connects the add-meter screen's layout to typed fields so that callers can reach its inputs,
 * labels and button without looking up ids themselves. inflate builds the view tree from
 * R.layout.activity_add_meter and passes the root to bind. bind looks up each child id in a fixed
 * order and either builds an instance or throws an exception naming the first id it could not
 * find. The private constructor only stores references, so instances come only through inflate or
 * bind, and every field is set once.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.TitleLayout;

/**
 * Holds twenty-one public view references plus the private root. Each is non-null in any instance
 * because bind stops before construction as soon as a lookup returns null.
 */
public final class ActivityAddMeterBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot. Its static type matches the cast in bind, so a
     * layout whose root is not a ConstraintLayout cannot produce an instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText etCurrentRatio1;

    @NonNull
    public final EditText etCurrentRatio2;

    @NonNull
    public final EditText etMeterLocation;

    @NonNull
    public final EditText etMeterType;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etPn;

    @NonNull
    public final ImageView ivMeterType;

    @NonNull
    public final LinearLayout llCurrentRatio;

    @NonNull
    public final RelativeLayout rlMeterLocation;

    @NonNull
    public final RelativeLayout rlMeterType;

    @NonNull
    public final RelativeLayout rlName;

    @NonNull
    public final RelativeLayout rlPn;

    @NonNull
    public final TextView tips;

    /**
     * Uses the app's own TitleLayout type. The view at R.id.title must be that class or a subclass
     * of it.
     */
    @NonNull
    public final TitleLayout title;

    @NonNull
    public final TextView tvCurrentRatio;

    @NonNull
    public final TextView tvMeterLocation;

    @NonNull
    public final TextView tvMeterType;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPn;

    /**
     * Declared as plain View, so any widget at R.id.view is accepted. Callers must cast it
     * themselves to use type-specific methods.
     */
    @NonNull
    public final View view;

    /**
     * Does no checks of its own and relies on bind having already confirmed that every argument
     * was found.
     */
    private ActivityAddMeterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
                                    @NonNull EditText etCurrentRatio1, @NonNull EditText etCurrentRatio2,
                                    @NonNull EditText etMeterLocation, @NonNull EditText etMeterType,
                                    @NonNull EditText etName, @NonNull EditText etPn, @NonNull ImageView ivMeterType,
                                    @NonNull LinearLayout llCurrentRatio, @NonNull RelativeLayout rlMeterLocation,
                                    @NonNull RelativeLayout rlMeterType, @NonNull RelativeLayout rlName,
                                    @NonNull RelativeLayout rlPn, @NonNull TextView tips, @NonNull TitleLayout title,
                                    @NonNull TextView tvCurrentRatio, @NonNull TextView tvMeterLocation,
                                    @NonNull TextView tvMeterType, @NonNull TextView tvName, @NonNull TextView tvPn,
                                    @NonNull View view) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etCurrentRatio1 = etCurrentRatio1;
        this.etCurrentRatio2 = etCurrentRatio2;
        this.etMeterLocation = etMeterLocation;
        this.etMeterType = etMeterType;
        this.etName = etName;
        this.etPn = etPn;
        this.ivMeterType = ivMeterType;
        this.llCurrentRatio = llCurrentRatio;
        this.rlMeterLocation = rlMeterLocation;
        this.rlMeterType = rlMeterType;
        this.rlName = rlName;
        this.rlPn = rlPn;
        this.tips = tips;
        this.title = title;
        this.tvCurrentRatio = tvCurrentRatio;
        this.tvMeterLocation = tvMeterLocation;
        this.tvMeterType = tvMeterType;
        this.tvName = tvName;
        this.tvPn = tvPn;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root object on every call, the one passed to bind.
        return rootView;
    }

    @NonNull
    public static ActivityAddMeterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes from the XML have no parent to
        // turn them into LayoutParams until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddMeterBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching is requested. Inflating
        // with true would return the parent rather than the layout root, and bind would then
        // search and cast the wrong view. The parent, when given, still supplies LayoutParams for
        // the root.
        View root = inflater.inflate(R.layout.activity_add_meter, parent, false);
        // Precondition: attachToParent true with a null parent throws a NullPointerException at
        // addView, before any lookup runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddMeterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block is exited only by a break after a failed lookup, with id still
        // holding the id that failed. A complete lookup returns from inside the block, so the code
        // after it runs only on failure.
        missingId: {
            // The order of lookups decides which id is reported. If both btn_save and tips are
            // absent, only btn_save appears in the message.
            id = R.id.btn_save;
            // Searches the descendants of rootView. The result is cast to the declared type on
            // assignment, so a view of the wrong class under this id fails with a
            // ClassCastException rather than the missing-id message.
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.et_current_ratio_1;
            EditText etCurrentRatio1 = ViewBindings.findChildViewById(rootView, id);
            if (etCurrentRatio1 == null) {
                break missingId;
            }

            id = R.id.et_current_ratio_2;
            EditText etCurrentRatio2 = ViewBindings.findChildViewById(rootView, id);
            if (etCurrentRatio2 == null) {
                break missingId;
            }

            id = R.id.et_meter_location;
            EditText etMeterLocation = ViewBindings.findChildViewById(rootView, id);
            if (etMeterLocation == null) {
                break missingId;
            }

            id = R.id.et_meter_type;
            EditText etMeterType = ViewBindings.findChildViewById(rootView, id);
            if (etMeterType == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_pn;
            EditText etPn = ViewBindings.findChildViewById(rootView, id);
            if (etPn == null) {
                break missingId;
            }

            id = R.id.iv_meter_type;
            ImageView ivMeterType = ViewBindings.findChildViewById(rootView, id);
            if (ivMeterType == null) {
                break missingId;
            }

            id = R.id.ll_current_ratio;
            LinearLayout llCurrentRatio = ViewBindings.findChildViewById(rootView, id);
            if (llCurrentRatio == null) {
                break missingId;
            }

            id = R.id.rl_meter_location;
            RelativeLayout rlMeterLocation = ViewBindings.findChildViewById(rootView, id);
            if (rlMeterLocation == null) {
                break missingId;
            }

            id = R.id.rl_meter_type;
            RelativeLayout rlMeterType = ViewBindings.findChildViewById(rootView, id);
            if (rlMeterType == null) {
                break missingId;
            }

            id = R.id.rl_name;
            RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
            if (rlName == null) {
                break missingId;
            }

            id = R.id.rl_pn;
            RelativeLayout rlPn = ViewBindings.findChildViewById(rootView, id);
            if (rlPn == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title;
            TitleLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_current_ratio;
            TextView tvCurrentRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentRatio == null) {
                break missingId;
            }

            id = R.id.tv_meter_location;
            TextView tvMeterLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvMeterLocation == null) {
                break missingId;
            }

            id = R.id.tv_meter_type;
            TextView tvMeterType = ViewBindings.findChildViewById(rootView, id);
            if (tvMeterType == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_pn;
            TextView tvPn = ViewBindings.findChildViewById(rootView, id);
            if (tvPn == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // All twenty-one lookups succeeded here. The cast still throws a ClassCastException if
            // the root itself is not a ConstraintLayout, for example when an unrelated view is
            // passed to bind.
            return new ActivityAddMeterBinding((ConstraintLayout) rootView, btnSave, etCurrentRatio1,
                    etCurrentRatio2, etMeterLocation, etMeterType, etName, etPn, ivMeterType,
                    llCurrentRatio, rlMeterLocation, rlMeterType, rlName, rlPn, tips, title,
                    tvCurrentRatio, tvMeterLocation, tvMeterType, tvName, tvPn, view);
        }
        // Turns the numeric id into its readable package:type/entry name. For example, a missing
        // tips view gives a name ending in :id/tips.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned: the exception reaches the caller of bind or
        // inflate, and with attachToParent true the inflated root has already been added to the
        // parent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
