/*
 * Holds static session values, token, cityName, latitude and longitude, all starting as empty
 * strings. checkLogin treats an empty token as logged out, opens LoginActivity and returns false,
 * so callers stop their action when it does.
 */
package com.yang.potato.papermall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.yang.potato.papermall.activitys.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class DataList {

    public static String token = "";
    public static String cityName = "";
    public static String latitude = "";
    public static String longitude = "";

    public static boolean checkLogin(Context context) {
        if (TextUtils.isEmpty(token)) {
            JumpUtil.jump(context, LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * Returns a new list of three empty strings on every call.
     */
    public static List<String> getList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add("");
        }
        return list;
    }
}
