/*
 * Shows short toasts, mapping a throwable to one of three fixed messages; a null context shows
 * nothing.
 */
package com.yang.potato.papermall.utils;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class ToastUtil {

    public static void show(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showError(Context context, Throwable e) {
        // The timeout check must come first: SocketTimeoutException is itself an IOException, so
        // it would otherwise get the generic network message.
        if (e instanceof SocketTimeoutException) {
            show(context, "连接超时");
        } else if (e instanceof IOException) {
            show(context, "网络连接失败");
        } else {
            show(context, "服务器错误");
        }
    }
}
