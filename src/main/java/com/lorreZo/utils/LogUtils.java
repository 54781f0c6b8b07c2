/*
 * Logging hooks that take a tag and a message; both bodies are empty, so calling them has no
 * effect.
 */
package com.lorreZo.utils;

public class LogUtils {

    public static void logI(String tag, String msg) {
    }

    public static void logE(String tag, String msg) {
    }

}
