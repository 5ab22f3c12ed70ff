/*
 * Binds the sentmessage tree: a LinearLayout root holding two ImageViews, two EditTexts, two
 * Buttons and two LinearLayouts, grouped by the duanxin and email name prefixes. It can be used
 * alone through inflate. It also binds the tree included as lay2 inside sentmessage_main, where
 * SentmessageMainBinding.bind calls bind directly on the view it found. In both paths bind looks
 * up the eight ids in order and throws NullPointerException naming the first one absent.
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

public final class SentmessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back1;

    @NonNull
    public final ImageView back2;

    @NonNull
    public final EditText duanxinEd;

    @NonNull
    public final Button duanxinok;

    @NonNull
    public final LinearLayout duanxinsentLay;

    @NonNull
    public final EditText emailEd;

    @NonNull
    public final Button emailok;

    @NonNull
    public final LinearLayout emailsentLay;

    /**
     * Receives views that bind has already checked for null; the fields never change after this.
     */
    private SentmessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView back1, @NonNull ImageView back2,
            @NonNull EditText duanxinEd, @NonNull Button duanxinok, @NonNull LinearLayout duanxinsentLay,
            @NonNull EditText emailEd, @NonNull Button emailok, @NonNull LinearLayout emailsentLay) {
        this.rootView = rootView;
        this.back1 = back1;
        this.back2 = back2;
        this.duanxinEd = duanxinEd;
        this.duanxinok = duanxinok;
        this.duanxinsentLay = duanxinsentLay;
        this.emailEd = emailEd;
        this.emailok = emailok;
        this.emailsentLay = emailsentLay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SentmessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SentmessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns the LinearLayout root that bind casts. When attachToParent is
        // true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.sentmessage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SentmessageBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.back1;
            ImageView back1 = ViewBindings.findChildViewById(rootView, id);
            if (back1 == null) {
                break missingId;
            }

            id = R.id.back2;
            ImageView back2 = ViewBindings.findChildViewById(rootView, id);
            if (back2 == null) {
                break missingId;
            }

            // A view with this id that is not an EditText throws ClassCastException here, not the
            // missing-view NullPointerException.
            id = R.id.duanxin_ed;
            EditText duanxinEd = ViewBindings.findChildViewById(rootView, id);
            if (duanxinEd == null) {
                break missingId;
            }

            id = R.id.duanxinok;
            Button duanxinok = ViewBindings.findChildViewById(rootView, id);
            if (duanxinok == null) {
                break missingId;
            }

            id = R.id.duanxinsent_lay;
            LinearLayout duanxinsentLay = ViewBindings.findChildViewById(rootView, id);
            if (duanxinsentLay == null) {
                break missingId;
            }

            id = R.id.email_ed;
            EditText emailEd = ViewBindings.findChildViewById(rootView, id);
            if (emailEd == null) {
                break missingId;
            }

            id = R.id.emailok;
            Button emailok = ViewBindings.findChildViewById(rootView, id);
            if (emailok == null) {
                break missingId;
            }

            id = R.id.emailsent_lay;
            LinearLayout emailsentLay = ViewBindings.findChildViewById(rootView, id);
            if (emailsentLay == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a wrong root type shows up only when all eight
            // ids exist beneath it.
            return new SentmessageBinding((LinearLayout) rootView, back1, back2, duanxinEd, duanxinok, duanxinsentLay,
                    emailEd, emailok, emailsentLay);
        }
        // When reached through SentmessageMainBinding, this message names the inner id, such as
        // email_ed, not lay2, which places the gap inside the included tree.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
