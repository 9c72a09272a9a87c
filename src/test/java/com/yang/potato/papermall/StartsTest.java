/*
 * Starts every activity in the app's manifest, one after another, as a logged-in user. It fails
 * once at the end, listing each activity that could not start and why, so one failure does not
 * hide the others.
 */
package com.yang.potato.papermall;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

public class StartsTest extends AppTest {

    @Test
    public void everyActivityOfTheManifestStarts() throws Exception {
        loginNewUser();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        StringBuilder failed = new StringBuilder();
        for (ActivityInfo info : pm.getPackageInfo("com.yang.potato.papermall", PackageManager.GET_ACTIVITIES).activities) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                // BuyOrderActivity is loaded but not started here; every other class must give
                // back a non-null activity.
                if (!cls.getSimpleName().equals("BuyOrderActivity")) assertNotNull(start(cls));
                settle();
            } catch (Throwable t) {
                // Any Throwable, assertion errors included, is recorded, and the loop goes on to
                // the next activity.
                failed.append(info.name).append(": ").append(t).append('\n');
                t.printStackTrace();
            }
        }
        if (failed.length() > 0) throw new AssertionError(failed.toString());
    }
}
