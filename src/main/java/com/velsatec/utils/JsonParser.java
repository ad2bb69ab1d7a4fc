/*
 * One static Gson instance serves every call; toObject takes a raw Class, so callers must cast its
 * Object result.
 */
package com.velsatec.utils;

import com.google.gson.Gson;

/**
 * JSON to and from the script, through Gson.
 */
public class JsonParser {
    private static Gson gson = new Gson();

    public static Object toObject(String json, Class clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
