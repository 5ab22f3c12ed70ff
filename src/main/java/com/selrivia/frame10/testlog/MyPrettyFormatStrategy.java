/*
 * Writes long messages to logcat by cutting them into pieces of at most 4000 characters, each
 * written as its own line under the same tag and priority.
 */
package com.selrivia.frame10.testlog;

import android.util.Log;

/** Writes a log message to logcat, split into pieces logcat accepts whole. */
public class MyPrettyFormatStrategy {

    private static final int CHUNK = 4000;

    public void log(int priority, String tag, String message) {
        if (message == null) {
            message = "null";
        }
        // A 9000-character message goes out as pieces 0–4000, 4000–8000 and 8000–9000. An empty
        // message writes nothing, because the loop never runs.
        for (int i = 0; i < message.length(); i += CHUNK) {
            Log.println(priority, tag, message.substring(i, Math.min(message.length(), i + CHUNK)));
        }
    }
}
