/*
 * Shows a splash screen that opens MainActivity after three seconds, or at once when the btn view
 * is tapped. From API 23 the countdown starts only once storage-read and fine-location permissions
 * are held. The missing ones are requested first, and the screen finishes if any is refused. The
 * countdown runs on the thread field, which the button and onDestroy interrupt so it does not jump
 * a second time.
 */
package com.yang.potato.papermall.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.yang.potato.papermall.App;
import com.yang.potato.papermall.MainActivity;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.utils.ActivityCacheUtil;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity {

    /**
     * Countdown thread. It stays null until startSplash runs, which is why both interrupt sites
     * check it first.
     */
    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        App.getInstance().addActivity(this);
        // Runtime permission requests exist only from API 23, so older devices skip the check and
        // start the countdown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        } else {
            Log.i("SDK", Build.VERSION.SDK_INT +"不用申请权限");
            startSplash();
        }
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.jump(WelcomeActivity.this,MainActivity.class);
                finish();
                if(thread!=null)
                    thread.interrupt();
            }
        });
    }

    private void checkPermissions() {
        // Only permissions not yet granted are collected, so a device that already holds both
        // never sees a dialog.
        List<String> permissions = new ArrayList<>();
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permissions.isEmpty()) {             //未授予的权限为空，表示都授予了

            startSplash();
        } else {                                 //请求权限方法
            String[] permissionsArray = permissions.toArray(new String[permissions.size()]);//将List转为数组
            // 1002 is the request code matched again in onRequestPermissionsResult, so the two
            // values must stay equal.
            ActivityCompat.requestPermissions(this, permissionsArray, 1002);
        }
    }

    /**
     * 响应授权
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1002) {
            // This starts false for an empty result array, which the system delivers when the
            // request is cancelled. A cancelled dialog therefore neither starts the countdown nor
            // finishes the screen.
            boolean allGranted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    // A true rationale flag means the user refused without choosing never to be
                    // asked again, so a short notice is shown. Otherwise the message points them
                    // to the app settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permissions[i])) {
                        ToastUtil.show(this,"权限未申请");

                    } else {
                       ToastUtil.show(this,"请在应用管理中打开定位权限和存储权限");
                    }
                    finish();
                }
            }
            if (allGranted) {
                startSplash();
            }
        }
    }

    private void startSplash() {
        //倒计时
        thread=new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt during this sleep skips both the jump and finish(). This is how
                    // a button tap or onDestroy cancels the countdown.
                    Thread.sleep(3000);
                    JumpUtil.jump(WelcomeActivity.this,MainActivity.class);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCacheUtil.removeActivity(this);
        if(thread!=null)
            thread.interrupt();
    }

}
