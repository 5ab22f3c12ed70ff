package com.calmeto.dev.core;

import java.util.HashMap;

/**
 * The names a device protocol XML uses: protocol types, register areas, languages, error levels
 * and the display precision of each standard unit.
 */
public class DevProtocol {

	/** Protocol type, the root's protype attribute. */
	public enum ProType {
		/** Read/write: <cfg> and <dat> register segments. */
		RW,
		/** One <mixed> list of register segments. */
		MIXED,
		/** Device-specific frames handled by a DevUrtu class. */
		URTU;

		public static final ProType parse(String s) {
			return DevProtocol.parse(ProType.class, s);
		}
	}

	/** Register area of a field. */
	public enum RegsArea {
		CFG, DAT, MIXED, WRITEONLY, URTU;

		public static final RegsArea parse(String s) {
			return DevProtocol.parse(RegsArea.class, s);
		}
	}

	/** Languages of the <i18n> texts; ZH_CN and EN_US come first and are required. */
	public enum I18nSupport {
		ZH_CN, EN_US, PL_PL, CS_CZ, DE_DE;

		/** "zh_CN", "en_US", ... (any case). */
		public static final I18nSupport parse(String s) {
			return DevProtocol.parse(I18nSupport.class, s);
		}
	}

	/** Level of an error code. */
	public enum ErrLevel {
		WARN, FAULT;

		public static final ErrLevel parse(String s) {
			return DevProtocol.parse(ErrLevel.class, s);
		}
	}

	/** Display decimals of each standard unit. */
	public static final HashMap<String, Integer> standp = new HashMap<>();

	static {
		standp.put("V", 1);
		standp.put("A", 2);
		standp.put("W", 0);
		standp.put("kW", 3);
		standp.put("Wh", 0);
		standp.put("kWh", 1);
		standp.put("VA", 0);
		standp.put("kVA", 3);
		standp.put("var", 0);
		standp.put("kvar", 3);
		standp.put("Hz", 2);
		standp.put("℃", 1);
		standp.put("%", 1);
		standp.put("Ah", 1);
		standp.put("h", 0);
	}

	private static final <E extends Enum<E>> E parse(Class<E> cls, String s) {
		if (s == null)
			return null;
		for (E e : cls.getEnumConstants()) {
			if (e.name().equalsIgnoreCase(s.trim()))
				return e;
		}
		return null;
	}
}
