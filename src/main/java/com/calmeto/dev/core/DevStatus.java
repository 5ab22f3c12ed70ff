package com.calmeto.dev.core;

/**
 * Running state of a device, named by the desc of a status field's enum option.
 */
public enum DevStatus {

	DEVICE_STATUS_ONLINE("online"),
	DEVICE_STATUS_STANDBY("standby"),
	DEVICE_STATUS_WARNING("warning"),
	DEVICE_STATUS_FAULT("fault"),
	DEVICE_STATUS_OFFLINE("offline");

	private final String desc;

	DevStatus(String desc) {
		this.desc = desc;
	}

	/** The status named by desc ("online", "fault", ... or the constant's name), else null. */
	public static final DevStatus parse(String desc) {
		if (desc == null)
			return null;
		for (DevStatus s : values()) {
			if (s.desc.equalsIgnoreCase(desc.trim()) || s.name().equalsIgnoreCase(desc.trim()))
				return s;
		}
		return null;
	}
}
