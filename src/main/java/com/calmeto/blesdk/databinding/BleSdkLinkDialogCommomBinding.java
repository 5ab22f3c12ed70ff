/*
 * Binds the ble_sdk_link_dialog_commom layout to typed fields: a LinearLayout root with four
 * TextViews. Either inflate overload builds the tree and passes its root to bind. bind resolves
 * all four children by id and builds the instance only when every one is present. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.calmeto.blesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.blesdk.R;

public final class BleSdkLinkDialogCommomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView submit;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, after all four lookups have succeeded.
     */
    private BleSdkLinkDialogCommomBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
                                          @NonNull TextView content, @NonNull TextView submit,
                                          @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.content = content;
        this.submit = submit;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BleSdkLinkDialogCommomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BleSdkLinkDialogCommomBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.ble_sdk_link_dialog_commom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleSdkLinkDialogCommomBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its null check, so a break names the first missing view. For
        // example, if submit is absent, cancel and content were found and id is R.id.submit.
        missingId:
        {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, and throws
            // ClassCastException otherwise.
            return new BleSdkLinkDialogCommomBinding((LinearLayout) rootView, cancel, content,
                    submit, title);
        }
        // getResourceName turns the id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
