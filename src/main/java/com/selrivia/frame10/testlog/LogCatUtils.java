/*
 * Turns any value into log text: null becomes "null", a throwable becomes its full stack trace,
 * and arrays show their elements.
 */
package com.selrivia.frame10.testlog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

/** Text for log lines: any value as a string, and a check for empty text. */
public class LogCatUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String toString(Object o) {
        if (o == null) {
            return "null";
        }
        // A throwable's own toString gives only the class and message; this prints the whole
        // trace.
        if (o instanceof Throwable) {
            StringWriter sw = new StringWriter();
            ((Throwable) o).printStackTrace(new PrintWriter(sw));
            return sw.toString();
        }
        // deepToString also opens nested arrays; for example, {1,{2,3}} prints as "[1, [2, 3]]".
        if (o instanceof Object[]) {
            return Arrays.deepToString((Object[]) o);
        }
        // Each primitive array type needs its own Arrays call, so only byte and int arrays are
        // opened here.
        if (o instanceof byte[]) {
            return Arrays.toString((byte[]) o);
        }
        if (o instanceof int[]) {
            return Arrays.toString((int[]) o);
        }
        return o.toString();
    }
}
