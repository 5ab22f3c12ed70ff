/*
 * Fragment-hosted version of the router result dialog; its view is rebuilt in onCreateDialog. The
 * success flag travels in the arguments Bundle, so it survives the fragment being recreated. The
 * listener comes from the host activity in onAttach or from the setter. The failure variant's
 * retry and reset buttons report to that listener before dismissing, and countdownTime updates the
 * timer text in the success variant.
 */
package com.calmeto.smartclient.link.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calmeto.smartclient.R;

public class RouterTipDialogFragment extends DialogFragment {

	private static final String KEY_SUCCESS = "com.calmeto.smartlink.RouterTipDialogFragment.SUCCESS";

	private boolean isSuccessDialog;

	private RouterTipDialogListener mListener;

	private TextView mCountDownTv;

	private TextView mResultTipTv;

	private TextView mRebootTipTv;

	/**
	 * Use this factory rather than the bare constructor, because onCreate reads KEY_SUCCESS from
	 * getArguments(), which is null without setArguments.
	 */
	public static RouterTipDialogFragment newInstance(boolean success) {
		Bundle args = new Bundle();
		args.putBoolean(KEY_SUCCESS, success);

		RouterTipDialogFragment fragment = new RouterTipDialogFragment();
		fragment.setArguments(args);

		return fragment;
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateDialog, so isSuccessDialog is already set when the views
		// are configured.
		isSuccessDialog = getArguments().getBoolean(KEY_SUCCESS);
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement the interface leaves mListener null unless
		// setWiFiListDialogListener is called; a later setter call replaces the activity as
		// listener.
		if (activity instanceof RouterTipDialogListener) {
			mListener = (RouterTipDialogListener) activity;
		}
	}

	public void setWiFiListDialogListener(RouterTipDialogListener listener) {
		mListener = listener;
	}

	public void countdownTime(String timeVal) {
		// mCountDownTv is assigned only in onCreateDialog, so calling this before the dialog has
		// been created throws a NullPointerException.
		mCountDownTv.setText(timeVal);
	}

	@SuppressLint("InflateParams")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){		
	    Dialog dialog = new Dialog(getActivity(), R.style.MessageDialog);
	    // Unlike RouterTipDialog, touches outside cancel this dialog; the key listener below
	    // blocks only the back key.
	    dialog.setCanceledOnTouchOutside(true);
	    dialog.setCancelable(true);
	    // Swallow the back key so the dialog cannot be dismissed with it
	    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
	    
		// Inflated with a null root because the Dialog has no parent view yet, which is why
		// InflateParams is suppressed.
		View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_link_dialog_router_tip, null);

		mCountDownTv = (TextView) v.findViewById(R.id.tv_count_down);
		mResultTipTv = (TextView) v.findViewById(R.id.tv_result_tip);
		mRebootTipTv = (TextView) v.findViewById(R.id.tv_reboot_tip);
		Button btnRetry = (Button) v.findViewById(R.id.btn_retry);
		Button btnReset = (Button) v.findViewById(R.id.btn_reset);

		if (isSuccessDialog) {
			btnRetry.setVisibility(View.GONE);
			btnReset.setVisibility(View.GONE);
			// getString needs the fragment to be attached, which holds during onCreateDialog.
			mResultTipTv.setText(getString(R.string.router_setting_success));
		} else {
			mRebootTipTv.setVisibility(View.GONE);
			mCountDownTv.setVisibility(View.GONE);
			mResultTipTv.setText(getString(R.string.router_setting_failed));
			btnRetry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onDialogPositiveClick(RouterTipDialogFragment.this);
					}
					dismiss();
				}
			});
			btnReset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onDialogNegativeClick(RouterTipDialogFragment.this);
					}
					dismiss();
				}
			});
		}
		
		dialog.setContentView(v);
	    return dialog;
	}

	public interface RouterTipDialogListener {
		public void onDialogPositiveClick(RouterTipDialogFragment dialog);
		public void onDialogNegativeClick(RouterTipDialogFragment dialog);
	}
}
