/*
 * Built with a message and a picture resource, it cannot be dismissed by a tap outside it. The
 * view is inflated in onCreate, the first time the dialog is shown, and onStart starts the
 * picture's animation when the picture is an AnimationDrawable.
 */
package com.calmeto.smartclient.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.databinding.ProgressDialogBinding;

/**
 * The loading dialog: an animated picture and a text, in the progress_dialog layout.
 */
public class CustomProgressDialog extends Dialog {
    private final String message;
    private final int animRes;
    /**
     * null until onCreate, so onStart, which runs after it, is the first place that may use it.
     */
    private ProgressDialogBinding binding;

    public CustomProgressDialog(Context context, String message, int animRes) {
        super(context, R.style.CommonDialog);
        this.message = message;
        this.animRes = animRes;
        // Only touches outside the dialog are blocked; the back key still closes it unless the
        // four-argument constructor says otherwise.
        setCanceledOnTouchOutside(false);
    }

    /** A loading dialog that the user may close (back key) or not. */
    public CustomProgressDialog(Context context, String message, int animRes, boolean cancelable) {
        this(context, message, animRes);
        // Called after the shared constructor, so this setting is the final one.
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProgressDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        binding.loadingTv.setText(message);
        binding.loadingIv.setImageResource(animRes);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Drawable d = binding.loadingIv.getDrawable();
        // A static picture is shown as it is; only an animation list is started.
        if (d instanceof AnimationDrawable) ((AnimationDrawable) d).start();
    }
}
