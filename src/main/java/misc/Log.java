/*
 * Writes levelled messages to standard error with the level name in front. Levels are indices 0 to
 * 5 into LEVELS, and a message is written only when its index is at or above the configured one,
 * so the default INFO drops trace and debug.
 */
package misc;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Levelled logging to standard error. The level is read once from the system property
 * "misc.log.level" (TRACE, DEBUG, INFO, WARN, ERROR, FAULT), INFO when unset; the isX() checks
 * tell whether a message of that level is written.
 */
public final class Log {

	/**
	 * The order of these names must match the number constants below, because the index is the
	 * level.
	 */
	private static final String[] LEVELS = { "TRACE", "DEBUG", "INFO", "WARN", "ERROR", "FAULT" };
	private static final int TRACE = 0, DEBUG = 1, INFO = 2, WARN = 3, ERROR = 4, FAULT = 5;
	/**
	 * Declared after LEVELS, so that the array is already built when level runs during class
	 * setup; the value is then fixed for the life of the process.
	 */
	private static final int level = level(System.getProperty("misc.log.level", "INFO"));

	private Log() {
	}

	/**
	 * The name is matched case-insensitively, so "debug" selects DEBUG, and an unknown name falls
	 * back to INFO instead of failing.
	 */
	private static int level(String name) {
		for (int i = 0; i < LEVELS.length; i++) {
			if (LEVELS[i].equalsIgnoreCase(name))
				return i;
		}
		return INFO;
	}

	private static void out(int lev, String fmt, Object... args) {
		// This test runs before formatting, so a dropped message costs no String.format.
		if (lev < level)
			return;
		// Without arguments the text is printed as it is, so a lone "%" is safe; with arguments, a
		// bad format string throws from String.format.
		String msg = args == null || args.length == 0 ? fmt : String.format(fmt, args);
		System.err.println(LEVELS[lev] + " " + msg);
	}

	public static boolean isTrace() {
		// Each check is true when the configured level is at or below its own; for example, with
		// WARN set, isInfo is false and isError is true.
		return level <= TRACE;
	}

	public static boolean isDebug() {
		return level <= DEBUG;
	}

	public static boolean isInfo() {
		return level <= INFO;
	}

	public static boolean isWarn() {
		return level <= WARN;
	}

	public static boolean isError() {
		return level <= ERROR;
	}

	public static boolean isFault() {
		return level <= FAULT;
	}

	public static void trace(String fmt, Object... args) {
		out(TRACE, fmt, args);
	}

	public static void debug(String fmt, Object... args) {
		out(DEBUG, fmt, args);
	}

	public static void info(String fmt, Object... args) {
		out(INFO, fmt, args);
	}

	public static void warn(String fmt, Object... args) {
		out(WARN, fmt, args);
	}

	public static void error(String fmt, Object... args) {
		out(ERROR, fmt, args);
	}

	/** A fault is a state the code should never reach; always written. */
	public static void fault(String fmt, Object... args) {
		out(FAULT, fmt, args);
	}

	/** The stack trace of t as text. */
	public static String trace(Throwable t) {
		StringWriter sw = new StringWriter();
		// The trace ends with a line separator, so there is no need to add one.
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
