package com.yang.potato.papermall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.stub.ApiServer;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.wxapi.WXPayEntryActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What every test of the app shares: the API stand-in, a user, the main looper driven until the screen shows a result. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Counter that keeps mobiles from the same JVM apart; the nanoTime part keeps them apart
     * across runs.
     */
    private static final AtomicInteger USERS = new AtomicInteger();

    @Before
    public void startApi() {
        // Runs before every test, so each one starts with the API answering, no failure left set
        // by an earlier test, and no earlier login's token.
        ApiServer.start();
        ApiServer.fail(null);
        DataList.token = "";
    }

    /** Moves the clock and lets the io threads answer until cond holds. */
    public static void waitUntil(BooleanSupplier cond) {
        // At most 400 rounds: about 4 s of real sleep and 20 s of looper time, so delayed posts
        // and io answers both get their chance.
        for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checked once more after the loop, so a condition met on the last round still passes.
        assertTrue("timed out", cond.getAsBoolean());
    }

    public static void idle() {
        // Advances the paused main looper's clock by 50 ms and runs everything posted for that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Sleeps in real time while the main looper runs, for answers that are not awaited by a condition. */
    public static void settle() {
        // A fixed 30 rounds: about 0.3 s real time and 1.5 s looper time, whether or not anything
        // arrives.
        for (int i = 0; i < 30; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** settle(), failing on what an Rx observer of the app threw: RxJava hands it on, and on a device the app crashes. */
    public static void settleWithoutErrors() {
        List<Throwable> errors = new ArrayList<>();
        // Collects instead of rethrowing, so every error thrown during settle is kept and only the
        // first is reported.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            settle();
        } finally {
            // Reset in finally, so a settle that throws does not leave later tests with errors
            // quietly collected.
            RxJavaPlugins.reset();
        }
        if (!errors.isEmpty()) throw new AssertionError(errors.get(0));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper.
        idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers a new user through the API and logs the app in as it, as LoginActivity does; returns the mobile. */
    public static String loginNewUser() {
        // Example: the third user with nanoTime % 1000 = 42 gives 3 + 42000 = 42003, so
        // "13900042003".
        String mobile = "139" + String.format("%08d", USERS.incrementAndGet() + (System.nanoTime() % 1000) * 1000);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // blockingFirst waits on the test thread, so each step is answered before the next is
        // sent.
        RetrofitManage.sendSms(map).blockingFirst();
        // The code is read back from the stub for this mobile.
        map.put("code", ApiServer.smsCode(mobile));
        map.put("password", "123456");
        map.put("invite_code", "");
        RetrofitManage.register(map).blockingFirst();
        // Login gets the same map, with mobile and password, minus the code.
        map.remove("code");
        BaseModel model = RetrofitManage.login(map).blockingFirst();
        // The cast assumes login's data arrives as a fastjson JSONObject carrying "token".
        DataList.token = ((com.alibaba.fastjson.JSONObject) model.data).getString("token");
        return mobile;
    }

    /** Plays the WeChat app's part: sends WXPayEntryActivity a pay answer through the SDK's own channel and opens it. */
    public static WXPayEntryActivity wxPayAnswer(int errCode, String extData) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = b;
        // Fails here if the SDK refused to send the answer.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // Under Robolectric the send only records the start; taking that intent and building the
        // activity from it is what delivers the answer.
        return start(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
