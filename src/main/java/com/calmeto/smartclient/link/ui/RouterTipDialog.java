/*
 * Shows a non-cancelable result dialog after a router setup attempt, with its content built in the
 * constructor from one layout. The success variant shows a countdown and a reboot tip, and the
 * caller updates the countdown through countdownTime. The failure variant hides those and offers
 * retry and reset buttons, which notify the listener and then dismiss.
 */
package com.calmeto.smartclient.link.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calmeto.smartclient.R;

public class RouterTipDialog extends Dialog{

	private boolean isSuccessDialog;

	private Activity activity;

	private RouterTipDialogListener mListener;

	private TextView mCountDownTv;

	private TextView mResultTipTv;

	private TextView mRebootTipTv;

	/**
	 * Chooses the variant, so it must be set before onCreateDialog runs; that is why the
	 * constructor assigns it first.
	 */
	private boolean isRestartSucc = false;

	public RouterTipDialog(Activity activity,boolean isRestartSucc) {
		super(activity, R.style.MessageDialog);
		this.activity = activity;
		this.isRestartSucc = isRestartSucc;
		// Runs here rather than in onCreate, so the views exist as soon as the constructor returns
		// and countdownTime works even before show().
		onCreateDialog();
	}

      @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The only place mListener is set; if it is never called, the buttons just dismiss.
	 */
	public void setWiFiListDialogListener(RouterTipDialogListener listener) {
		mListener = listener;
	}

	/**
	 * Works right after construction because mCountDownTv is assigned in the constructor; in the
	 * failure variant that view is hidden, so the new text is not seen.
	 */
	public void countdownTime(String timeVal) {
		mCountDownTv.setText(timeVal);
	}

	/**
	 * Builds this dialog's content with the MessageDialog style. Only the failure branch wires the
	 * buttons; the success branch hides them.
	 */
	public Dialog onCreateDialog() {
		Dialog dialog = this;
		// With setCancelable(false) and the key listener below, the dialog closes only through
		// dismiss(), called here by the buttons or else by the caller.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// Swallow the back key so the dialog cannot be dismissed with it
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});

		View v = this.activity.getLayoutInflater().inflate(R.layout.fragment_link_dialog_router_tip, null);

		mCountDownTv = (TextView) v.findViewById(R.id.tv_count_down);
		mResultTipTv = (TextView) v.findViewById(R.id.tv_result_tip);
		mRebootTipTv = (TextView) v.findViewById(R.id.tv_reboot_tip);
		Button btnRetry = (Button) v.findViewById(R.id.btn_retry);
		Button btnReset = (Button) v.findViewById(R.id.btn_reset);

		if (isRestartSucc) {
			btnRetry.setVisibility(View.GONE);
			btnReset.setVisibility(View.GONE);
			mResultTipTv.setText(activity.getString(R.string.router_setting_success));
		} else {
			mRebootTipTv.setVisibility(View.GONE);
			mCountDownTv.setVisibility(View.GONE);
			mResultTipTv.setText(activity.getString(R.string.router_setting_failed));
			btnRetry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onDialogPositiveClick(RouterTipDialog.this);
					}
					// The callback runs before dismiss(), so the listener sees the dialog still
					// showing.
					dismiss();
				}
			});
			btnReset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onDialogNegativeClick(RouterTipDialog.this);
					}
					dismiss();
				}
			});
		}

		dialog.setContentView(v);
		return dialog;
	}

	public interface RouterTipDialogListener {
		public void onDialogPositiveClick(RouterTipDialog dialog);
		public void onDialogNegativeClick(RouterTipDialog dialog);
	}
}
