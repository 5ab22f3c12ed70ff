/*
 * Lets the user pick a Wi-Fi network from a scan list shown in a dialog. onCreateDialog fills
 * wiFiScanResult from a WiFiAdmin and shows it through a LinkWiFiAdapter. Tapping a row checks its
 * radio button and stores that row's map as the selection, which getSSID reads. Refresh reloads
 * the same list in place. Confirm notifies the listener, which can then call getSSID, and then
 * dismisses.
 */
package com.calmeto.smartclient.link.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.link.ui.adapter.LinkWiFiAdapter;
import com.calmeto.smartclient.link.util.WiFiAdmin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WiFiListDialogFragment extends DialogFragment {

	/**
	 * Passed to LinkWiFiAdapter and later reloaded in place with notifyDataSetChanged rather than
	 * reassigned, so positions from the list view keep matching this list.
	 */
	private List<HashMap<String, String>> wiFiScanResult = new ArrayList<HashMap<String, String>>();

	/**
	 * Null until a row is tapped; refresh does not clear it, so it can still hold a map from an
	 * earlier scan.
	 */
	private HashMap<String, String> selectedWiFiInfo;

	private BaseAdapter wifiAdapter;

	private WiFiAdmin wifiAdmin;

	private WiFiListDialogListener mListener;

	/**
	 * The attached Bundle is empty; it only makes getArguments() non-null.
	 */
	public static WiFiListDialogFragment newInstance() {
		Bundle args = new Bundle();

		WiFiListDialogFragment fragment = new WiFiListDialogFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof WiFiListDialogListener) {
			mListener = (WiFiListDialogListener) activity;
		}
	}

	public void setWiFiListDialogListener(WiFiListDialogListener listener) {
		mListener = listener;
	}

	public String getSSID() {
		// Returns null when no row has been tapped, or when the selected map has no "SSID" key.
		return selectedWiFiInfo != null ? selectedWiFiInfo.get("SSID") : null;
	}

	@SuppressLint("InflateParams")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){

		Dialog dialog = new Dialog(getActivity(), R.style.MessageDialog);

		View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_wifi_list, null);

		ListView wifiLv = (ListView) v.findViewById(R.id.lv_wifi);

		wifiAdmin = new WiFiAdmin(getActivity(), "ROUTER");
		// Cleared before filling, so if onCreateDialog runs again on this instance the scan is not
		// appended a second time.
		wiFiScanResult.clear();
		wiFiScanResult.addAll(wifiAdmin.getWiFiScanResult());
		wifiAdapter = new LinkWiFiAdapter(getActivity(), wiFiScanResult);
		wifiLv.setAdapter(wifiAdapter);
		wifiLv.setOnItemClickListener(new ListItemClickListener());

		Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
		Button btnRefresh = (Button) v.findViewById(R.id.btn_refresh);

		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fires even when no row is selected, in which case getSSID returns null to the
				// listener.
				if (mListener != null) {
					mListener.onDialogPositiveClick(WiFiListDialogFragment.this);
				}
				dismiss();
			}
		});
		btnRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wiFiScanResult.clear();
				wiFiScanResult.addAll(wifiAdmin.getWiFiScanResult());
				wifiAdapter.notifyDataSetChanged();
			}
		});

		dialog.setContentView(v);
		return dialog;
	}

	class ListItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long ID) {
			// Uncheck every visible row, then check the tapped one
			for (int i = 0; i<parent.getChildCount(); i++)
			{
				View childView = parent.getChildAt(i);
				((RadioButton)childView.findViewById(R.id.Select_Button)).setChecked(false);
			}
			((RadioButton)view.findViewById(R.id.Select_Button)).setChecked(true);
			// position indexes wiFiScanResult directly, which holds because the adapter was built
			// over this list; for example, tapping the third row stores wiFiScanResult.get(2).
			selectedWiFiInfo = wiFiScanResult.get(position);
		}

	}

	public interface WiFiListDialogListener {
		public void onDialogPositiveClick(WiFiListDialogFragment dialog);
		public void onDialogNegativeClick(WiFiListDialogFragment dialog);
	}

}
