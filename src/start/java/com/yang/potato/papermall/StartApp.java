/*
 * Launches the app end to end and prints the home tab's state. It starts ApiServer and grants
 * storage and location permissions. It builds the manifest's launcher activity, then follows the
 * activity that one starts into a main activity. It waits for the home fragment's pager, then
 * prints the address, banner count, rotating notices and each tab's item titles.
 */
package com.yang.potato.papermall;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yang.potato.papermall.entity.IndexItemEntity;
import com.yang.potato.papermall.fragment.HomeFragment;
import com.yang.potato.papermall.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric (its Android host here) against the API stand-in, from the manifest's
 * launcher activity through the splash to the main window, and prints what the home tab shows.
 * Not part of the test run; README: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in: " + ApiServer.start());
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any activity exists, so permission checks made during launch already
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is looked up by name from the manifest's launch intent; setup drives
        // it through its lifecycle up to resumed and visible.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // peek only checks for a started intent without consuming it; getNextStartedActivity below
        // takes it.
        AppTest.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Cast to AppCompatActivity because the support fragment manager is needed next.
        AppCompatActivity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(AppCompatActivity.class), next).setup().get();
        // Assumes the home fragment is the first fragment added; otherwise this cast throws
        // ClassCastException.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        // Two child fragments are required because the loop below reads pages 0 and 1.
        AppTest.waitUntil(() -> pager.getAdapter() != null && home.getChildFragmentManager().getFragments().size() == 2);
        AppTest.settle();

        CharSequence address = ((TextView) home.getView().findViewById(R.id.tv_address)).getText();
        System.out.println("地址: " + (address.length() > 0 ? address : "(空：这里没有定位，定位失败)"));
        System.out.println("轮播图: " + ((ViewGroup) home.getView().findViewById(R.id.banner)).getChildCount() + " 张");
        Set<String> notices = new LinkedHashSet<>();
        TextView tvAnn = home.getView().findViewById(R.id.tv_ann);
        // Samples the notice text 300 times with AppTest.idle between samples. The LinkedHashSet
        // keeps each distinct text once, in first-seen order.
        for (int i = 0; i < 300; i++, AppTest.idle()) notices.add(tvAnn.getText().toString());
        System.out.println("公告: " + notices);
        for (int i = 0; i < 2; i++) {
            Fragment page = home.getChildFragmentManager().getFragments().get(i);
            RecyclerView recycle = page.getView().findViewById(R.id.recycle);
            List<String> titles = new ArrayList<>();
            // Titles come from the adapter's data list, so they cover every loaded item, not just
            // the rows laid out on screen.
            for (Object item : ((BaseQuickAdapter<?, ?>) recycle.getAdapter()).getData()) titles.add(((IndexItemEntity) item).getTitle());
            System.out.println(pager.getAdapter().getPageTitle(i) + ": " + titles);
        }
    }
}
