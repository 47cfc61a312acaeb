/*
 * Turns a JSON string into an object of the given class with one shared Gson instance. Bad input
 * always ends in an exception for the caller.
 */
package com.solrinix.app.utils;

import com.google.gson.Gson;

/**
 * JSON 解析（Gson）；格式不对时抛出异常，由调用方处理
 */
public class ParseUtils {

    private static final Gson GSON = new Gson();

    public static <T> T parseJson(String json, Class<T> clazz) {
        if (json == null) {
            throw new IllegalArgumentException("json is null");
        }
        // Gson returns null for empty or whitespace-only text, and that becomes the "empty json"
        // exception below. Malformed JSON makes Gson throw its own syntax exception, which
        // propagates.
        T bean = GSON.fromJson(json, clazz);
        if (bean == null) {
            throw new IllegalArgumentException("empty json");
        }
        return bean;
    }
}
