/*
 * Application subclass that stores itself in a static field when created, restores the saved login
 * token from shared preferences into DataList.token, and hands activities to ActivityCacheUtil for
 * caching.
 */
package com.yang.potato.papermall;

import android.app.Activity;
import android.app.Application;

import com.yang.potato.papermall.utils.ActivityCacheUtil;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.SPUtils;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance returns this object from here on.
        instance = this;
        //恢复上次的登录
        DataList.token = (String) SPUtils.get(this, "token", "");
    }

    public void addActivity(Activity activity) {
        ActivityCacheUtil.addActivity(activity);
    }
}
