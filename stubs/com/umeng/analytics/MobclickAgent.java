/*
 * Stand-in for the umeng analytics SDK (com.umeng.analytics), a statistics service that can't be
 * had here: events are counted in memory.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final Map<String, Integer> events = new HashMap<>();

    public static synchronized void onEvent(Context context, String eventId) {
        events.merge(eventId, 1, Integer::sum);
    }
}
