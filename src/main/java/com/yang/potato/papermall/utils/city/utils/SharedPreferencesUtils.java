/*
 * Stores the chosen city under key cityName in the private preferences file city; apply writes in
 * the background.
 */
package com.yang.potato.papermall.utils.city.utils;

import android.content.Context;

public class SharedPreferencesUtils {

    public static void saveCityName(Context context, String cityName) {
        context.getSharedPreferences("city", Context.MODE_PRIVATE).edit().putString("cityName", cityName).apply();
    }
}
