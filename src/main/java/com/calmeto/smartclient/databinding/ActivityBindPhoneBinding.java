/*
 * Maps the activity_bind_phone layout, rooted in a LinearLayout, to five typed view fields: a back
 * image, two text inputs and two buttons. inflate creates the view tree and bind resolves the
 * children. bind checks each child in turn and either builds the binding or throws naming the
 * first absent id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
    /**
     * The LinearLayout the layout was inflated from, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final EditText findPasswordCodeEt;

    @NonNull
    public final EditText findPasswordEnterValueEt;

    /**
     * Typed as Button, so a plain TextView carrying this id would throw ClassCastException during
     * bind instead of binding.
     */
    @NonNull
    public final Button sure;

    @NonNull
    public final Button tvVerificationCode;

    /**
     * Reachable only from bind, which supplies five already-checked non-null views.
     */
    private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull EditText findPasswordCodeEt, @NonNull EditText findPasswordEnterValueEt,
            @NonNull Button sure, @NonNull Button tvVerificationCode) {
        this.rootView = rootView;
        this.back = back;
        this.findPasswordCodeEt = findPasswordCodeEt;
        this.findPasswordEnterValueEt = findPasswordEnterValueEt;
        this.sure = sure;
        this.tvVerificationCode = tvVerificationCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root stays separate from the parent until the flag
        // says otherwise.
        View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
        // A true flag needs a non-null parent, since the root is then added with addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
        // Look up each required child; the first one missing is reported by its id.
        int id;
        // Order of lookups: back, the two find_password inputs, sure, tv_verification_code. The
        // first null among them ends the block, and that id is reported below.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.find_password_code_et;
            EditText findPasswordCodeEt = ViewBindings.findChildViewById(rootView, id);
            if (findPasswordCodeEt == null) {
                break missingId;
            }

            id = R.id.find_password_enter_value_et;
            EditText findPasswordEnterValueEt = ViewBindings.findChildViewById(rootView, id);
            if (findPasswordEnterValueEt == null) {
                break missingId;
            }

            id = R.id.sure;
            Button sure = ViewBindings.findChildViewById(rootView, id);
            if (sure == null) {
                break missingId;
            }

            id = R.id.tv_verification_code;
            Button tvVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (tvVerificationCode == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ActivityBindPhoneBinding((LinearLayout) rootView, back, findPasswordCodeEt,
                    findPasswordEnterValueEt, sure, tvVerificationCode);
        }
        // Converts the failed numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
