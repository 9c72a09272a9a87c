/*
 * Starts activities with extras under fixed keys. Most helpers build an Intent and pass it to
 * start, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, as Android
 * requires for launches from outside an activity. The for-result helpers skip start and need a
 * real Activity. A receiving screen must read each extra with the same key and type it was put
 * under, e.g. the int jump overload puts EXTRA_KEY as an int, so getStringExtra on that key
 * returns null.
 */
package com.yang.potato.papermall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yang.potato.papermall.activitys.LoginActivity;

public class JumpUtil {

    public static final String EXTRA_KEY = "extra_key";
    public static final String KEY_BUNDLE = "key_bundle";
    public static final String KEY_DATA = "key_data";
    public static final String KEY_ID = "key_id";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_PRICE = "key_price";
    public static final String KEY_MIN_AREA = "key_min_area";
    public static final String KEY_VALUE = "key_value";
    public static final String KEY_NUMBER = "key_number";
    public static final String KEY_TYPE = "key_type";
    /**
     * TYPE and type differ only by case, so they are distinct extra keys; jumpWithInt writes type
     * and startWithType writes TYPE.
     */
    public static final String TYPE = "TYPE";
    public static final String type = "type";
    public static final String bundleKey = "bundle";
    public static final String idKey = "id";
    public static final String provinceIdKey = "province_id";
    public static final String cityIdKey = "city_id";
    public static final String areaIdKey = "area_id";
    public static final int REQUEST_CODE = 1;

    public static void jump(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void jump(Context context, Class<?> cls, String value) {
        start(context, new Intent(context, cls).putExtra(EXTRA_KEY, value));
    }

    public static void jump(Context context, Class<?> cls, int value) {
        start(context, new Intent(context, cls).putExtra(EXTRA_KEY, value));
    }

    public static void jump(Context context, Class<?> cls, Bundle bundle) {
        start(context, new Intent(context, cls).putExtra(KEY_BUNDLE, bundle));
    }

    public static void jump(Context context, Class<?> cls, String id, int value) {
        start(context, new Intent(context, cls).putExtra(KEY_ID, id).putExtra(KEY_VALUE, value));
    }

    public static void jumpToActivity(Context context, Class<?> cls, String id) {
        start(context, new Intent(context, cls).putExtra(KEY_ID, id));
    }

    /**
     * All four buy arguments are strings, including price and minArea, so the receiving screen
     * parses them itself.
     */
    public static void jumpToBuy(Context context, Class<?> cls, String id, String name, String price, String minArea) {
        start(context, new Intent(context, cls).putExtra(KEY_ID, id).putExtra(KEY_NAME, name)
                .putExtra(KEY_PRICE, price).putExtra(KEY_MIN_AREA, minArea));
    }

    /**
     * Casts context to Activity, so passing an application or service context throws
     * ClassCastException; the bundle arrives under KEY_BUNDLE as in the Bundle jump overload.
     */
    public static void jumpForResult(Context context, Class<?> cls, int requestCode, Bundle bundle) {
        ((Activity) context).startActivityForResult(new Intent(context, cls).putExtra(KEY_BUNDLE, bundle), requestCode);
    }

    public static void jumpWithInt(Context context, Class<?> cls, int value) {
        start(context, new Intent(context, cls).putExtra(type, value));
    }

    public static void startWithType(Context context, Class<?> cls, int value) {
        start(context, new Intent(context, cls).putExtra(TYPE, value));
    }

    public static void startActivityWithCode(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void toLogin(Activity activity) {
        jump(activity, LoginActivity.class);
    }

    /**
     * Clears the in-memory token first, so DataList.checkLogin reports logged out at once, then
     * writes an empty token through SPUtils and finishes the activity; it does not open
     * LoginActivity.
     */
    public static void logout(Activity activity) {
        DataList.token = "";
        SPUtils.put(activity, "token", "");
        activity.finish();
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
