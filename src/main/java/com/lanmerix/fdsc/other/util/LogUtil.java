/*
 * Wraps android.util.Log so every message goes under the single tag "LogUtil", and only while
 * isDebug is true; because isDebug is a final constant, switching it to false silences e, w and d
 * together.
 */
package com.lanmerix.fdsc.other.util;

import android.util.Log;

/**
 * 说明：控制Log的输出
 */

public class LogUtil {
    public static final boolean isDebug = true;
    public static final String LOG_UTIL = "LogUtil";

    /**
     * 错误信息
     *
     * @param msg log
     */
    public static void e(String msg) {
        if (isDebug) {
            Log.e(LOG_UTIL, msg);
        }
    }

    /**
     * 警告信息
     *
     * @param msg log
     */
    public static void w(String msg) {
        if (isDebug) {
            Log.w(LOG_UTIL, msg);
        }
    }

    /**
     * 详细信息
     *
     * @param msg log
     */
    public static void d(String msg) {
        if (isDebug) {
            Log.d(LOG_UTIL, msg);
        }
    }
}
