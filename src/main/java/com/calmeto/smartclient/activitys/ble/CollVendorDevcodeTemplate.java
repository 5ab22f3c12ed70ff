/*
 * Describes one device template as a map of field entries keyed by field id. The control screen
 * adds one entry per writable field, so a repeated id replaces the earlier entry. It then sorts
 * the collected entries by order.
 */
package com.calmeto.smartclient.activitys.ble;

import java.util.Date;
import java.util.HashMap;

public class CollVendorDevcodeTemplate {
	public String vcode;
	public int devcode;
	public Date gts;
	public HashMap<String, CollVendorDevcodeTemplateField> field = new HashMap<>();
	
	public static class CollVendorDevcodeTemplateField {
		public String id;
		public int order;
		public boolean visable;
		/**
		 * Defaults to true, and the two shorter constructors leave it at true.
		 */
		public boolean distributorPermissionFlag = true;
		public CollVendorDevcodeTemplateField() {};
		public CollVendorDevcodeTemplateField(String id, int order, boolean visable) { this.id = id; this.visable = visable; this.order = order; }
		public CollVendorDevcodeTemplateField(String id, int order, boolean visable, boolean distributorPermissionFlag) { this.id = id; this.visable = visable; this.order = order; this.distributorPermissionFlag = distributorPermissionFlag; }
	}
}
