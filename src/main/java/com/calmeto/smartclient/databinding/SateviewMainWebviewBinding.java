/*
 * Binds the sateview_main_webview layout, whose LinearLayout root must contain a WebView with id
 * plant_list_webview, and exposes that WebView as a final field. inflate builds the tree and
 * passes its root to bind. bind either builds the binding or throws NullPointerException naming
 * the missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SateviewMainWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView plantListWebview;

    private SateviewMainWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView plantListWebview) {
        this.rootView = rootView;
        this.plantListWebview = plantListWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SateviewMainWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SateviewMainWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the inflater return the LinearLayout root that bind casts.
        // Attaching is left to addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.sateview_main_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SateviewMainWebviewBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.plant_list_webview;
            // A view with this id that is not a WebView throws ClassCastException at this
            // assignment, before the null check.
            WebView plantListWebview = ViewBindings.findChildViewById(rootView, id);
            if (plantListWebview == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even though
            // the WebView was found.
            return new SateviewMainWebviewBinding((LinearLayout) rootView, plantListWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
