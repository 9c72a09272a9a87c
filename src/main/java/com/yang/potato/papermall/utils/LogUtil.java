/*
 * Writes debug log lines under one fixed tag; a null message is logged as the text "null".
 */
package com.yang.potato.papermall.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "PaperMall";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
