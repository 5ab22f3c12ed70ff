/*
 * Collects per-field display data that the control screen builds before turning enum fields into
 * list rows.
 */
package com.calmeto.smartclient.activitys.ble;

import com.calmeto.smartclient.bean.RspKeyVal;
import java.util.ArrayList;

public class RspQueryDeviceCtrlField {
	public ArrayList<RspQueyDeviceCtrlFieldEntry> field = new ArrayList<>();
	
	public static class RspQueyDeviceCtrlFieldEntry {
		public String name;
		public String hint;
		public String unit;
		/**
		 * Stays null unless the field is an enum with values.
		 */
		public ArrayList<RspKeyVal> item;
		public String id;
	}
}
