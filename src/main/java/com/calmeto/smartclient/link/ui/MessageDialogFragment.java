package com.calmeto.smartclient.link.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calmeto.smartclient.R;

/**
 * This class providing a common way to show message to the user.
 * Subclasses can overwrite onAttach() and onCreateDialog() to meet specified needs.
 */
public class MessageDialogFragment extends DialogFragment {

   // NOTE: Message string key
	private static final String MESSAGE_TEXT_KEY =
			"com.calmeto.smartlink.MessageDialogFragment.MESSAGE_TEXT_KEY";
	/**
	 * The message is read back from the arguments in onCreate, so it survives the fragment being
	 * recreated.
	 */
	private String mMessageText;

   // NOTE: Dialog listener
	private MessageDialogListener mListener;
	
	/**
    * Create a new MessageDialogFragment with a message string to show.
    * @return A fully qualified MessageDialogFragment
    */
	public static MessageDialogFragment newInstance(String messsage) {
		// Arguments are used instead of constructor parameters because the framework recreates
		// fragments through the no-argument constructor.
		Bundle args = new Bundle();
		args.putString(MESSAGE_TEXT_KEY, messsage);
		MessageDialogFragment fragment = new MessageDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMessageText = getArguments().getString(MESSAGE_TEXT_KEY);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The listener is optional. When the host activity does not implement
		// MessageDialogListener, OK only dismisses the dialog.
		if (activity instanceof MessageDialogListener) {
			mListener = (MessageDialogListener) activity;
		} else {
			mListener = null;
		}
	}
	
	@SuppressLint("InflateParams")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Instantiate a Dialog with the message dialog style
	   Dialog dialog = new Dialog(getActivity(), R.style.MessageDialog);

      // NOTE: Add customized content view
      View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_message, null);
      TextView msg = (TextView) v.findViewById(R.id.fragment_dialog_message_textview_msg);
      msg.setText(mMessageText);

      Button btnOk = (Button) v.findViewById(R.id.fragment_dialog_message_button_ok);
      btnOk.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The listener is notified before dismiss(), while the fragment is still attached.
            if (mListener != null) {
               mListener.onDialogOkClick(MessageDialogFragment.this);
            }
            dismiss();
         }
      });

      dialog.setContentView(v);
      return dialog;
	}
	
	/**
    * Callback interface definition run when Dialog is clicked.
    */
	public interface MessageDialogListener {
		/**
       * The callback for OK button.
       * @param fragment The message dialog fragment.
       */
		public void onDialogOkClick(MessageDialogFragment fragment);
	}
}
