/*
 * Binds the send_smscode_dialog tree: a RelativeLayout root with two Buttons, three TextViews and
 * one plain View, all required. inflate creates the tree from R.layout.send_smscode_dialog and
 * gives its root to bind. bind finds the six views in order and builds the binding, or throws
 * NullPointerException naming the first missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SendSmscodeDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancebtn;

    @NonNull
    public final Button okbtn;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    /**
     * Typed as plain View, so any widget with id view satisfies the lookup; only the other five
     * fields constrain their widget class.
     */
    @NonNull
    public final View view;

    /**
     * Only bind calls this, and it passes each view after its null check.
     */
    private SendSmscodeDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancebtn, @NonNull Button okbtn,
            @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull View view) {
        this.rootView = rootView;
        this.cancebtn = cancebtn;
        this.okbtn = okbtn;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendSmscodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendSmscodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params for the root. Passing false keeps the root as the return
        // value so bind can cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.send_smscode_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendSmscodeDialogBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The buttons are checked first, so a missing cancebtn is reported even when every
            // later view is also missing.
            id = R.id.cancebtn;
            Button cancebtn = ViewBindings.findChildViewById(rootView, id);
            if (cancebtn == null) {
                break missingId;
            }

            id = R.id.okbtn;
            Button okbtn = ViewBindings.findChildViewById(rootView, id);
            if (okbtn == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.view;
            // This lookup can only fail because the view is absent, since any View subtype fits
            // the variable.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; otherwise this cast throws ClassCastException
            // after all six lookups succeed.
            return new SendSmscodeDialogBinding((RelativeLayout) rootView, cancebtn, okbtn, tv1, tv2, tv3, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
