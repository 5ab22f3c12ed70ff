/*
 * Formats dates into two fixed text patterns, parses one of them strictly, and reads single
 * calendar fields. Every call uses the default time zone and builds a new formatter or Calendar,
 * so calls need not share state across threads.
 */
package misc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting and field access in the default time zone.
 */
public final class Dateu {

	private Dateu() {
	}

	/** "yyyy-MM-dd HH:mm:ss" text of a date. */
	public static final String parseDateyyyyMMddHHmmss(Date d) {
		// A new SimpleDateFormat each call, because that class is not safe to share between
		// threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
	}

	/** "yyyyMMddHHmmss" text of a date. */
	public static final String parseDateyyyyMMddHHmmss2(Date d) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(d);
	}

	/** The date in "yyyy-MM-dd HH:mm:ss" text; null when the text is not such a date. */
	public static final Date parseDateyyyy_MM_dd_HH_mm_ss(String s) {
		if (s == null)
			return null;
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// With lenient off, values out of range, such as month 13 or hour 25, are refused
			// rather than rolled over into the next unit.
			f.setLenient(false);
			// Surrounding white space is removed first, so " 2000-01-01 00:00:00 " style input
			// still parses.
			return f.parse(s.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	private static final int field(Date d, int f) {
		// The default time zone is used, so the same Date can give different fields on devices set
		// to different zones.
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c.get(f);
	}

	public static final int yearInt(Date d) {
		return field(d, Calendar.YEAR);
	}

	/** 1 to 12. */
	public static final int monthInt(Date d) {
		// Calendar counts months from 0, so one is added here.
		return field(d, Calendar.MONTH) + 1;
	}

	public static final int dayInt(Date d) {
		return field(d, Calendar.DAY_OF_MONTH);
	}

	public static final int hourInt(Date d) {
		return field(d, Calendar.HOUR_OF_DAY);
	}

	public static final int minuteInt(Date d) {
		return field(d, Calendar.MINUTE);
	}

	public static final int secondInt(Date d) {
		return field(d, Calendar.SECOND);
	}

	/** Day of the week, Monday 1 to Sunday 7. */
	public static final int week(Date d) {
		int w = field(d, Calendar.DAY_OF_WEEK);
		// Calendar counts Sunday as 1 and Saturday as 7, so Sunday maps to 7 and every other day
		// moves down by one; Monday, 2, becomes 1.
		return w == Calendar.SUNDAY ? 7 : w - 1;
	}
}
