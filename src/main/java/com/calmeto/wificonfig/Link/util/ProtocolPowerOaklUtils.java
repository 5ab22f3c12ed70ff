/*
 * Adds one JSON helper to the shared ProtocolUtils state, turning a collector's reply object into
 * an ordered map of string values for the device-information pages.
 */
package com.calmeto.wificonfig.Link.util;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The protocol settings as the device-information pages read them; the protocol name and its
 * loading state are the ones ProtocolUtils holds.
 */
public class ProtocolPowerOaklUtils extends ProtocolUtils {

    /** Each key of the collector's reply with its value as text. */
    public static Map<String, String> object2Map(JSONObject object) {
        // LinkedHashMap keeps the keys in the order the JSONObject hands them out. optString
        // stores numbers and booleans as their text form.
        Map<String, String> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }
}
