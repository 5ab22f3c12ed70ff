/*
 * A new Gson parses each call; pass a TypeToken's Type for generic lists, and malformed JSON
 * throws.
 */
package com.calmeto.smartclient.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's text, hash and cipher helpers: those of commonlib's Misc, plus JSON to a typed bean.
 */
public class Misc extends com.calmeto.commonlib.net.Misc {
    public static <T> T json2type(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
