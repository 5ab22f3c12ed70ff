/*
 * Collects query parameters in one shared map. Every add puts an entry into it and returns the
 * map, so calls can be chained and the result passed straight to an IService query.
 */
package com.selrivia.frame10.localApi;

import java.util.HashMap;

/** The query parameters of the next request: one map that each add fills and returns. */
public class ParamMap extends HashMap<String, Object> {

    private static final ParamMap PARAMS = new ParamMap();

    /**
     * Every call returns the same instance, so entries from earlier calls stay unless a later add
     * writes the same key, and the map is shared by all threads.
     */
    public static ParamMap add(String key, Object value) {
        PARAMS.put(key, value);
        return PARAMS;
    }
}
