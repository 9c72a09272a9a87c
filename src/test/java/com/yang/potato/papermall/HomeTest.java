/*
 * Drives the app's home-side screens under Robolectric on a 1000dp-tall screen: splash into the
 * main tabs, the home index and its shortcuts, the city picker, the group-buy and board market
 * tabs, the category lists and the countdown text. Tests build activities through open(), which
 * records their controllers so closeAll can tear them down and clear the sticky LocationEvent and
 * the DataList location fields that tests set. Network answers come from ApiServer, and
 * ApiServer.fail makes one endpoint fail for a while. Small helpers read what a screen shows, and
 * two reflective helpers reach into the AMap location library.
 */
package com.yang.potato.papermall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.yang.potato.papermall.activitys.ApplyFirstActivity;
import com.yang.potato.papermall.activitys.CityActivity;
import com.yang.potato.papermall.activitys.H5Activity;
import com.yang.potato.papermall.activitys.LoginActivity;
import com.yang.potato.papermall.activitys.MarkctPaperActivity;
import com.yang.potato.papermall.activitys.MarketActivity;
import com.yang.potato.papermall.activitys.WelcomeActivity;
import com.yang.potato.papermall.entity.IndexEntity;
import com.yang.potato.papermall.event.LocationEvent;
import com.yang.potato.papermall.fragment.CartFragment;
import com.yang.potato.papermall.fragment.HomeFragment;
import com.yang.potato.papermall.fragment.MineFragment;
import com.yang.potato.papermall.fragment.ShopFragment;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.stub.ApiServer;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.city.bean.CityModel;
import com.yang.potato.papermall.utils.city.widget.SideBar;
import com.yang.potato.papermall.view.CountDownView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash and main tabs, home, city picker, group-buy tabs, 纸板商汇, category lists; and their rules. */
@Config(qualifiers = "h1000dp")
public class HomeTest extends AppTest {

    /**
     * Controllers of every activity open() built, in the order they were built; closeAll needs
     * them to take each activity through its teardown callbacks after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        // Pause, stop, destroy in that order, so each activity and its fragments end as on a
        // device rather than staying resumed into the next test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // A picked city stays on the bus as a sticky event, and a home made later takes it;
        // without this removal the next test's home would start with the previous test's city.
        EventBus.getDefault().removeStickyEvent(LocationEvent.class);
        // Chained assignment: all three fields become "", since tests set the city and coordinates
        // and the home and list screens read them.
        DataList.cityName = DataList.latitude = DataList.longitude = "";
    }

    @Test
    public void splashOpensMainWithFourTabs() {
        loginNewUser();
        // No permissions are granted yet, so this splash waits for its button, which starts
        // MainActivity and finishes the splash.
        Activity skipped = open(WelcomeActivity.class, null);
        click(skipped, R.id.btn);
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skipped.isFinishing());
        // With storage and fine location granted, the second splash moves on to MainActivity by
        // itself, so the test polls for the started intent instead of clicking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity splash = open(WelcomeActivity.class, null);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // MainActivity is built from the exact intent the splash started, so it opens as the
        // splash asked.
        MainActivity main = open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        Fragment home = shown(main);
        assertTrue(home instanceof HomeFragment);
        click(main, R.id.rb_shop);
        assertTrue(shown(main) instanceof ShopFragment);
        click(main, R.id.rb_mine);
        assertTrue(shown(main) instanceof MineFragment);
        // Going back to home gives the same HomeFragment instance, so tab fragments are kept
        // between switches rather than rebuilt.
        click(main, R.id.rb_home);
        assertEquals(home, shown(main));
        // The cart icon on home both switches to the cart fragment and checks the cart radio
        // button, as the two asserts after it show.
        home.getView().findViewById(R.id.img_cart).performClick();
        idle();
        Fragment cart = shown(main);
        assertTrue(cart instanceof CartFragment);
        assertEquals(R.id.rb_cart, tabs.getCheckedRadioButtonId());
        // btn_look is polled because the cart shows it only after its answer arrives; clicking it
        // leads back to home and checks the home radio button.
        waitUntil(() -> cart.getView().findViewById(R.id.btn_look).isShown());
        cart.getView().findViewById(R.id.btn_look).performClick();
        idle();
        assertEquals(home, shown(main));
        assertEquals(R.id.rb_home, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void homeShowsIndexAfterLocationAndShortcutsOpenTheirScreens() throws Exception {
        // Reset first so the home's location client answers in process; otherwise the home never
        // gets a location and its index load does not follow.
        firstLocationClient();
        MainActivity main = open(MainActivity.class, null);
        View home = shown(main).getView();
        FragmentManager pages = shown(main).getChildFragmentManager();
        // The home's child manager holds the two tab pages; rows on the second page appear only
        // once the index has arrived.
        waitUntil(() -> pages.getFragments().size() == 2 && rows(pages.getFragments().get(1)).size() > 0);
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.banner)).getChildCount());
        assertEquals("纸板拼团每周一、四开团，满额包邮", text(home, R.id.tv_ann));
        // 60 idles of 50 ms move the looper clock 3 seconds, enough for the announcement to move
        // on to its next item.
        for (int i = 0; i < 60; i++) idle();
        assertEquals("春节期间订单于正月初八起发货", text(home, R.id.tv_ann));
        TabLayout tabs = home.findViewById(R.id.tablayout);
        assertEquals("推荐", tabs.getTabAt(0).getText());
        assertEquals("热卖", tabs.getTabAt(1).getText());
        assertEquals(Arrays.asList("AB楞五层瓦楞纸板", "B楞三层瓦楞纸板", "C楞五层纸板"), rows(pages.getFragments().get(0)));
        assertEquals(Arrays.asList("AB楞五层瓦楞纸板", "BCA楞七层重型纸板", "E楞三层彩印纸板"), rows(pages.getFragments().get(1)));
        // the second row: no other test buys B楞三层 (102), so its remaining area stays as seeded
        View second = ((RecyclerView) pages.getFragments().get(0).getView().findViewById(R.id.recycle)).getChildAt(1);
        assertEquals("剩余500㎡", text(second, R.id.tv_leave));
        // A day part shows only when at least a day remains; the regex accepts any hh:mm:ss
        // because the clock keeps running between checks.
        waitUntil(() -> text(second, R.id.countdownview).matches("剩余 1天 \\d\\d:\\d\\d:\\d\\d"));
        // a page whose view is made again still takes the index when it comes
        Fragment page = pages.getFragments().get(0);
        // Detach then attach makes the page's view again while the fragment object stays the same.
        pages.beginTransaction().detach(page).commitNow();
        pages.beginTransaction().attach(page).commitNow();
        // The index is fetched straight from the API, its first recommended product is dropped and
        // it is posted on EventBus; the remade page showing the two left proves it still takes
        // posted indexes.
        IndexEntity index = RetrofitManage.index(new HashMap<>()).blockingFirst();
        index.getData().getRecommend_product_list().remove(0);
        EventBus.getDefault().post(index);
        idle();
        assertEquals(Arrays.asList("B楞三层瓦楞纸板", "C楞五层纸板"), rows(page));

        RecyclerView grid = home.findViewById(R.id.recycle);
        // screens[i] is the activity shortcut position i starts; position 0 switches the tab
        // instead, so its slot is null and it is checked last.
        Class<?>[] screens = {null, MarkctPaperActivity.class, MarketActivity.class, MarketActivity.class, MarketActivity.class,
                H5Activity.class, H5Activity.class, LoginActivity.class};
        for (int i = 1; i < 8; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Positions 1 to 6 send their own position as the JumpUtil extra; position 7 goes to
            // LoginActivity because AppTest.startApi cleared the token, so it has no extra to
            // check.
            if (i < 7) assertEquals(i, next.getIntExtra(JumpUtil.EXTRA_KEY, -1));
        }
        assertEquals("招商入驻", text(grid.getChildAt(7), R.id.tv));
        // After a login, the same position 7 opens ApplyFirstActivity instead of LoginActivity.
        loginNewUser();
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        assertEquals(ApplyFirstActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.img_ad).performClick();
        idle();
        assertEquals(7, shadowOf(main).getNextStartedActivity().getIntExtra(JumpUtil.EXTRA_KEY, -1));
        // Position 0 starts no activity: it switches the main tabs to the shop fragment.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(shown(main) instanceof ShopFragment);
    }

    @Test
    public void cityPickerFiltersAndPickedCityReachesHome() {
        MainActivity main = open(MainActivity.class, null);
        Fragment home = shown(main);
        home.getView().findViewById(R.id.tv_address).performClick();
        idle();
        // Tapping the address starts CityActivity; the test builds it from the intent main
        // started, so the picked result goes back to main.
        CityActivity city = open(CityActivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = city.findViewById(R.id.country_lvcountry);
        // The hot city grid sits in a header of the city list, so it is found under the list view.
        GridView hot = list.findViewById(R.id.gridview_hot);
        assertEquals(5, hot.getCount());
        assertEquals("北京市", text(hot.getChildAt(0), R.id.tv_city));

        SideBar bar = city.findViewById(R.id.sidrbar);
        // The bar is split into 27 equal bands and y is the middle of the band at index 18; e.g. a
        // 270-pixel bar gives y = 270 × 18.5 / 27 = 185, which picks S as the dialog shows.
        float y = bar.getHeight() * (18 + 0.5f) / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        idle();
        assertEquals("S", text(city, R.id.dialog));
        // The list jumps so its first visible row is the first city whose pinyin starts with s,
        // and the row above it starts with r.
        int top = list.getFirstVisiblePosition();
        assertTrue(((CityModel) list.getItemAtPosition(top)).getPinyin().startsWith("s"));
        assertTrue(((CityModel) list.getItemAtPosition(top - 1)).getPinyin().startsWith("r"));
        // Releasing the bar hides the letter dialog again.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        assertFalse(city.findViewById(R.id.dialog).isShown());

        // A hot city click puts its name under cityName in the result intent.
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        assertEquals("北京市", shadowOf(city).getResultIntent().getStringExtra("cityName"));
        ((EditText) city.findViewById(R.id.clearEditText)).setText("深圳");
        idle();
        assertEquals(Arrays.asList("深圳市"), names(list));
        // Position 1 is the first row past the header, here the only match; it answers with result
        // code 100 and the city name.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(100, shadowOf(city).getResultCode());
        assertEquals("深圳市", shadowOf(city).getResultIntent().getStringExtra("cityName"));
        // The activity finishes only after its answer, so the looper is run before isFinishing is
        // checked.
        settle();
        assertTrue(city.isFinishing());

        // AMap's geocoder needs its servers; give the activity the answer it would get for 深圳市
        GeocodeAddress address = new GeocodeAddress();
        address.setCity("深圳市");
        address.setLatLonPoint(new LatLonPoint(22.54, 114.06));
        // The result code 1000 is the one the activity takes as success, as the asserts after
        // show.
        city.onGeocodeSearched(new GeocodeResult(new GeocodeQuery("深圳市", ""), Arrays.asList(address)), 1000);
        idle();
        assertEquals("深圳市", text(home.getView(), R.id.tv_address));
        assertEquals("深圳市", DataList.cityName);
        // The longitude is kept as a string made from the geocoded point: 114.06 becomes "114.06".
        assertEquals("114.06", DataList.longitude);
        FragmentManager pages = home.getChildFragmentManager();
        // The home pages reload for the new coordinates, and the first row's distance is worked
        // out from the point 22.54, 114.06.
        waitUntil(() -> pages.getFragments().size() == 2 && rows(pages.getFragments().get(0)).size() > 0);
        View first = ((RecyclerView) pages.getFragments().get(0).getView().findViewById(R.id.recycle)).getChildAt(0);
        assertEquals("28.6km", text(first, R.id.tv_address));

        // the picked city stays on the bus: a home made after it (as on rotation) takes it and asks for its index
        ApiServer.fail("Index/index");
        // With the index failing, a new home still shows the city it took from the sticky event
        // and then shows the failure text.
        Fragment again = shown(open(MainActivity.class, null));
        assertEquals("深圳市", text(again.getView(), R.id.tv_address));
        waitUntil(() -> MineMenuTest.shows(again.getView(), "加载失败"));
        ApiServer.fail(null);
        // Making the failed home's view again still gives the shortcut grid all 8 items, since
        // they do not come from the index.
        FragmentManager fm = again.getFragmentManager();
        fm.beginTransaction().detach(again).commitNow();
        fm.beginTransaction().attach(again).commitNow();
        assertEquals(8, ((RecyclerView) again.getView().findViewById(R.id.recycle)).getAdapter().getItemCount());
        fm.beginTransaction().remove(again).commitNow();   // gone before the index it asked for comes
        // The index asked for arrives after the fragment is removed; settleWithoutErrors fails if
        // an Rx observer throws on it.
        settleWithoutErrors();
    }

    @Test
    public void groupBuyTabsAndSearch() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rb_shop);
        Fragment shop = shown(main);
        FragmentManager pages = shop.getChildFragmentManager();
        TabLayout tabs = shop.getView().findViewById(R.id.tablayout);
        // Four type tabs and three rows on the 全部 page mean the types and the first list have both
        // loaded.
        waitUntil(() -> tabs.getTabCount() == 4 && rows(page(pages, "全部")).size() == 3);
        assertEquals("七层", tabs.getTabAt(3).getText());
        // a page whose view is made again: a failed load after the view has gone is dropped, the next load ends its spinner
        Fragment all = page(pages, "全部");
        // The list endpoint fails while the page's view is made again and then detached, so the
        // failed answer comes after the view has gone.
        ApiServer.fail("Group_buy/lists");
        pages.beginTransaction().detach(all).commitNow();
        pages.beginTransaction().attach(all).commitNow();
        pages.beginTransaction().detach(all).commitNow();
        settleWithoutErrors();
        ApiServer.fail(null);
        // Attaching with the list working again must end the refresh spinner that the new view
        // started.
        pages.beginTransaction().attach(all).commitNow();
        waitUntil(() -> !((SwipeRefreshLayout) all.getView().findViewById(R.id.refresh)).isRefreshing());
        assertEquals(Arrays.asList("AB楞五层瓦楞纸板", "B楞三层瓦楞纸板", "BCA楞七层重型纸板"), rows(page(pages, "全部")));
        tabs.getTabAt(2).select();
        waitUntil(() -> rows(page(pages, "五层")).equals(Arrays.asList("AB楞五层瓦楞纸板")));
        // Searching 七层 leaves the 五层 page empty, showing lin_null, while the 七层 page lists its one
        // match.
        search(shop.getView().findViewById(R.id.tv_search), "七层");
        waitUntil(() -> page(pages, "五层").getView().findViewById(R.id.lin_null).isShown()
                && rows(page(pages, "七层")).equals(Arrays.asList("BCA楞七层重型纸板")));

        // the types asked for again, and the tab gone before they come; then the types failing
        FragmentManager fm = main.getSupportFragmentManager();
        // Detach and attach ask for the types again, and removing the fragment before they come
        // must not throw in an Rx observer.
        fm.beginTransaction().detach(shop).commitNow();
        fm.beginTransaction().attach(shop).commitNow();
        fm.beginTransaction().remove(shop).commitNow();
        settleWithoutErrors();
        // With the types failing, opening the shop tab in a new main shows the server error toast.
        ApiServer.fail("Group_buy/norm");
        click(open(MainActivity.class, null), R.id.rb_shop);
        waitUntil(() -> "服务器错误".equals(lastToast()));
    }

    @Test
    public void boardMarketTabsAndSearch() {
        // Extra 1 is what home shortcut position 1 sends to this screen.
        MarkctPaperActivity market = open(MarkctPaperActivity.class, withInt(MarkctPaperActivity.class, 1));
        FragmentManager pages = market.getSupportFragmentManager();
        TabLayout tabs = market.findViewById(R.id.tablayout);
        waitUntil(() -> tabs.getTabCount() == 4 && rows(page(pages, "全部")).size() == 2);
        assertEquals(Arrays.asList("C楞五层纸板", "E楞三层彩印纸板"), rows(page(pages, "全部")));
        // A search narrows the 全部 page to the rows whose titles match the keyword.
        search(market.findViewById(R.id.tv_search), "彩印");
        waitUntil(() -> rows(page(pages, "全部")).equals(Arrays.asList("E楞三层彩印纸板")));
        click(market, R.id.tv_address);
        assertEquals(CityActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryListsSortByPriceAndDistanceAndSearch() {
        // For types 2 and 3, lists[type - 2] holds the screen title and then its two rows in the
        // order the screen first shows them.
        String[][] lists = {{"包装辅料", "封箱胶带 48mm×100m", "PP打包带 1.2cm"}, {"包装商城", "飞机盒 三层特硬", "快递纸箱 五层"}};
        for (int type = 2; type < 4; type++) {
            View screen = open(MarketActivity.class, withInt(MarketActivity.class, type)).getWindow().getDecorView();
            assertEquals(lists[type - 2][0], text(screen, R.id.tv_title));
            List<String> rows = Arrays.asList(lists[type - 2][1], lists[type - 2][2]);
            waitUntil(() -> rows(screen).equals(rows));
        }
        DataList.latitude = "30.27";   // 杭州: 牛卡纸原纸 is near, 高强瓦楞原纸 is in 深圳
        DataList.longitude = "120.15";
        MarketActivity a = open(MarketActivity.class, withInt(MarketActivity.class, 4));
        View screen = a.getWindow().getDecorView();
        assertEquals("今日原纸", text(screen, R.id.tv_title));
        // given is the order the screen first shows; reversed is the same two rows swapped.
        List<String> given = Arrays.asList("牛卡纸原纸 170g", "高强瓦楞原纸 120g"), reversed = Arrays.asList("高强瓦楞原纸 120g", "牛卡纸原纸 170g");
        waitUntil(() -> rows(screen).equals(given));
        // Even i expects reversed and odd i given: price flips to reversed, distance gives given,
        // each repeat of distance or price flips the order again, and tv_all (i = 7) gives back
        // the given order.
        int[] clicks = {R.id.tv_price, R.id.tv_distance, R.id.tv_distance, R.id.tv_distance, R.id.tv_price, R.id.tv_price, R.id.tv_price, R.id.tv_all};
        for (int i = 0; i < clicks.length; i++) {
            click(a, clicks[i]);
            List<String> order = i % 2 == 0 ? reversed : given;
            waitUntil(() -> rows(screen).equals(order));
            // The clicked sort label is selected after each click, including repeats of the same
            // label.
            assertTrue(a.findViewById(clicks[i]).isSelected());
        }
        search(a.findViewById(R.id.tv_search), "高强");
        waitUntil(() -> rows(screen).equals(Arrays.asList("高强瓦楞原纸 120g")));
    }

    @Test
    public void countDownText() {
        Activity a = open(Activity.class, null);
        CountDownView view = new CountDownView(a);
        a.setContentView(view);
        // 86400 + 3600 + 61 = 90061 seconds, that is 1 day, 1 hour, 1 minute and 1 second.
        view.setNewTime(86400 + 3600 + 61);
        assertEquals("剩余 1天 01:01:01", view.getText().toString());
        // Below a full day, 86399 seconds, the day part is left out.
        view.setNewTime(86399);
        assertEquals("剩余 23:59:59", view.getText().toString());
        view.setNewTime(2);
        assertEquals("剩余 00:00:02", view.getText().toString());
        // 20 idles of 50 ms move the clock one second, one tick of the countdown.
        for (int i = 0; i < 20; i++) idle();
        assertEquals("剩余 00:00:01", view.getText().toString());
        // Another second reaches zero and the text turns to the ended message; a negative time
        // shows it at once.
        for (int i = 0; i < 20; i++) idle();
        assertEquals("已结束", view.getText().toString());
        view.setNewTime(-3);
        assertEquals("已结束", view.getText().toString());
    }

    @Test
    public void cityListPinyinOrderAndFilter() {
        CityActivity city = open(CityActivity.class, null);
        ListView list = city.findViewById(R.id.country_lvcountry);
        EditText filter = city.findViewById(R.id.clearEditText);
        // Position 0 is not read in the loop below; last starts as "", so the first comparison
        // always passes and its row always shows a letter.
        int all = list.getCount();
        assertTrue(all > 300);
        String last = "";
        View row = null;
        for (int i = 1; i < all; i++) {
            String pinyin = ((CityModel) list.getItemAtPosition(i)).getPinyin();
            assertTrue(last + " > " + pinyin, last.compareTo(pinyin) <= 0);
            // The previous row is passed back as the recycled view, so a letter shown on one row
            // must be hidden again on the next when its first letter is unchanged.
            row = list.getAdapter().getView(i, row, list);
            // A letter shows when the first character of the pinyin differs from the previous
            // row's, e.g. going from an r city to an s city.
            boolean letter = last.isEmpty() || last.charAt(0) != pinyin.charAt(0);
            assertEquals(letter ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_letter).getVisibility());
            if (letter) assertEquals(pinyin.substring(0, 1).toUpperCase(), text(row, R.id.tv_letter));
            last = pinyin;
        }
        // Each case holds the filter text, the expected count, the first name and the last name;
        // "zhu" matches by pinyin and gives 3, from 珠海市 to 株洲市.
        String[][] cases = {{"广东", "21", "潮州市", "珠海市"}, {"北京", "17", "北京", "延庆区"}, {"zhu", "3", "珠海市", "株洲市"}, {"番禺", "1", "番禺区", "番禺区"}};
        InputMethodManager keyboard = city.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(filter, 0);
        for (String[] c : cases) {
            filter.setText(c[0]);
            List<String> names = names(list);
            assertEquals(c[0] + names, Integer.parseInt(c[1]), names.size());
            assertEquals(c[2], names.get(0));
            assertEquals(c[3], names.get(names.size() - 1));
        }
        assertTrue(shadowOf(keyboard).isSoftInputVisible());   // typing keeps the keyboard up
        // No match leaves a single entry in the list and shows the error toast.
        filter.setText("xyz");
        assertEquals(1, list.getCount());
        assertEquals("您输入的关键字有误，请重新输入！", lastToast());
        // A touch released one pixel inside the right padding clears the text, and the full list
        // returns.
        float x = filter.getWidth() - filter.getPaddingRight() - 1;
        filter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, filter.getHeight() / 2f, 0));
        assertEquals("", filter.getText().toString());
        assertEquals(all, list.getCount());
    }

    @Test
    public void cityPickerIgnoresAFailedLocationAndHandsBackALocatedCity() throws Exception {
        firstLocationClient();
        CityActivity city = open(CityActivity.class, null);
        // The locate button shows a progress dialog that hides once the location attempt ends.
        click(city, R.id.tv_dingwei);
        assertTrue(city.progressDialog2.isShowing());
        waitUntil(() -> !city.progressDialog2.isShowing());
        // Tapping tv_tizhi after that attempt and before any fix answers nothing, and the activity
        // stays open.
        click(city, R.id.tv_tizhi);
        settle();
        assertFalse(city.isFinishing());

        // AMap's fix needs its servers; give the activity's listener the answer it would get in 深圳
        AMapLocation at = new AMapLocation("");
        at.setCity("深圳市");
        at.setDistrict("南山区");
        at.setStreet("科技园路");
        listener(city).onLocationChanged(at);
        // The listener shows city, district and street joined together in tv_tizhi.
        assertEquals("深圳市南山区科技园路", text(city, R.id.tv_tizhi));
        click(city, R.id.tv_tizhi);
        // A tap now returns only the city part of the fix as cityName.
        assertEquals("深圳市", shadowOf(city).getResultIntent().getStringExtra("cityName"));
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent becomes a plain one for cls; setup takes the activity through create,
        // start and resume before it is handed back.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The intent of JumpUtil.jump(context, cls, int), as HomeFragment's shortcuts send it. */
    private static Intent withInt(Class<?> cls, int value) {
        // Same shape as JumpUtil's int jump, so the screen reads its type as it does after a
        // shortcut click.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(JumpUtil.EXTRA_KEY, value);
    }

    private static void firstLocationClient() throws Exception {
        // AMap location 5.5.0 answers in-process only for the first client of a JVM (static flag com.loc.d.E);
        // later clients wait for its APSService, which nothing runs here. Make the next client a first one again.
        Field first = Class.forName("com.loc.d").getDeclaredField("E");
        first.setAccessible(true);
        // The field is static, so it is set on null rather than on an instance.
        first.set(null, true);
    }

    /** The listener CityActivity gave its current AMap client (kept in the client's com.loc.d, field e). */
    @SuppressWarnings("unchecked")
    private static AMapLocationListener listener(CityActivity city) throws Exception {
        // The chain runs CityActivity.locationClient, then AMapLocationClient.b, then the list in
        // field e of that object.
        Field client = CityActivity.class.getDeclaredField("locationClient"), manager = AMapLocationClient.class.getDeclaredField("b"),
                listeners = Class.forName("com.loc.d").getDeclaredField("e");
        client.setAccessible(true);
        manager.setAccessible(true);
        listeners.setAccessible(true);
        List<AMapLocationListener> l = (List<AMapLocationListener>) listeners.get(manager.get(client.get(city)));
        // The list reference is fixed, but its listener may be added after the client is made, so
        // it is polled until one is there.
        waitUntil(() -> !l.isEmpty());
        return l.get(0);
    }

    private static Fragment shown(MainActivity main) {
        // The first visible fragment among main's fragments, or null when none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    /** The ShopScrollFragment page of a group-buy type. */
    private static Fragment page(FragmentManager fm, String type) {
        // Pages are matched on their param2 argument, and pages whose views are detached are
        // skipped, so a remade page is found through its new view.
        for (Fragment f : fm.getFragments()) if (type.equals(f.getArguments().getString("param2")) && f.getView() != null) return f;
        return null;
    }

    private static List<String> rows(Fragment f) {
        // A missing page gives an empty list, so waitUntil conditions stay false instead of
        // throwing.
        return f == null ? new ArrayList<>() : rows(f.getView());
    }

    /** Titles of the rows the list R.id.recycle under root shows. */
    private static List<String> rows(View root) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = root.findViewById(R.id.recycle);
        // A hidden list gives no titles, e.g. when a page shows its empty view instead.
        if (list.isShown()) for (int i = 0; i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i), R.id.tv_title));
        return titles;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Counting starts past the header views, so the hot city header is never read as a city.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) names.add(((CityModel) list.getItemAtPosition(i)).getName());
        return names;
    }

    private static void search(EditText box, String keyword) {
        box.requestFocus();
        // Focus is set on the shadow as well, so the screen's Enter handling sees the box as
        // focused.
        shadowOf((Activity) box.getContext()).setCurrentFocus(box);   // Robolectric's Activity.getCurrentFocus() reads only this
        box.setText(keyword);
        // Only an Enter key down is sent; the idle after it lets the search start and its answer
        // be picked up by later waits.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }
}
