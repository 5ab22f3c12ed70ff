/*
 * Binds the save_account_popup_window_layout tree: a LinearLayout root holding one ListView with
 * id listview, which callers reach through a typed field. inflate creates the tree and hands its
 * root to bind. bind finds the ListView or throws NullPointerException naming the id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SaveAccountPopupWindowLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listview;

    private SaveAccountPopupWindowLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView listview) {
        this.rootView = rootView;
        this.listview = listview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SaveAccountPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no layout params are built for the root and the returned tree is
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SaveAccountPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only to build layout params for the root. Attaching, if requested,
        // happens next and throws NullPointerException when parent is null.
        View root = inflater.inflate(R.layout.save_account_popup_window_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SaveAccountPopupWindowLayoutBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.listview;
            ListView listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missingId;
            }

            // Reached only when listview was found. rootView must be a LinearLayout or the cast
            // throws ClassCastException.
            return new SaveAccountPopupWindowLayoutBinding((LinearLayout) rootView, listview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
