// Stand-in for the PLDroid video player (pili), which no registry here serves: plain types with the members
// this app calls; it plays nothing.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Player options by name. */
public class AVOptions {
    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }
}
