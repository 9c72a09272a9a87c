/*
 * Static helpers for screens: trimmed EditText text, dimming and restoring the window through its
 * alpha attribute, dp-to-pixel and status-bar sizes, a 60-second resend countdown on a button,
 * numeric version comparison and the app's version name.
 */
package com.yang.potato.papermall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class MyUtils {

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void dimBackground(Activity activity) {
        setAlpha(activity, 0.7f);
    }

    public static void restoreBackground(Activity activity) {
        setAlpha(activity, 1.0f);
    }

    private static void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, so the height then falls back to
        // 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void startCountDown(final Button button) {
        // The button stays disabled until onFinish, so taps during the 60 seconds cannot start a
        // second timer.
        button.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up so the label starts at 60s: 59,998 ms gives (59998
                // + 999) / 1000 = 60.
                button.setText((millisUntilFinished + 999) / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Returns the first nonzero difference of dot-separated numeric parts, so only its sign is
     * meaningful: "1.10" against "1.9" gives 10 − 9 = 1. Missing parts count as 0, so "1.0" equals
     * "1", and a null version behaves like an empty one.
     */
    public static int compareVersion(String version1, String version2) {
        String[] v1 = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] v2 = version2 == null ? new String[0] : version2.trim().split("\\.");
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            int diff = number(v1, i) - number(v2, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        // Non-digits are stripped, so "2b" reads as 2 and "rc" as 0. A digit run beyond int range
        // makes parseInt throw NumberFormatException.
        String digits = parts[i].replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing package and a null versionName both fall back to "1.0".
            return name == null ? "1.0" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0";
        }
    }

    public static boolean shouldShowLoading() {
        return true;
    }
}
