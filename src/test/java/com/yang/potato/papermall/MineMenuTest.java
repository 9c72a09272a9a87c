/*
 * Robolectric tests drive the screens behind the mine menu: order messages, coupons, invites,
 * customer service, the settlement application, H5 pages, news and the talent market. Tests that
 * need a user call loginNewUser first. They then seed data straight through RetrofitManage with
 * blockingFirst, so the screen opened afterwards already finds it. Screens are opened with start
 * and followed across their startActivity calls with next, which is imported from SettingsTest
 * with the other list and form helpers. Because screen loads answer asynchronously, checks on
 * loaded content run inside waitUntil rather than right after a click.
 */
package com.yang.potato.papermall;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.yang.potato.papermall.activitys.ApplyFirstActivity;
import com.yang.potato.papermall.activitys.AreaActivity;
import com.yang.potato.papermall.activitys.CouponActivity;
import com.yang.potato.papermall.activitys.CustomerServiceActivity;
import com.yang.potato.papermall.activitys.H5Activity;
import com.yang.potato.papermall.activitys.InviteActivity;
import com.yang.potato.papermall.activitys.JobDetailActivity;
import com.yang.potato.papermall.activitys.MessageActivity;
import com.yang.potato.papermall.activitys.MyJoinActivity;
import com.yang.potato.papermall.activitys.NewsInfoActivity;
import com.yang.potato.papermall.activitys.NewsListActivity;
import com.yang.potato.papermall.activitys.ProblemActivity;
import com.yang.potato.papermall.activitys.RegisterActivity;
import com.yang.potato.papermall.activitys.TalentMarketActivity;
import com.yang.potato.papermall.activitys.ZoomActivity;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.stub.ApiServer;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static com.yang.potato.papermall.SettingsTest.item;
import static com.yang.potato.papermall.SettingsTest.list;
import static com.yang.potato.papermall.SettingsTest.next;
import static com.yang.potato.papermall.SettingsTest.pickArea;
import static com.yang.potato.papermall.SettingsTest.pickImage;
import static com.yang.potato.papermall.SettingsTest.set;
import static com.yang.potato.papermall.SettingsTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineMenuTest extends AppTest {

    /**
     * Builds an explicit Intent against the Robolectric application, so a test can add extras
     * before it starts the activity.
     */
    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Returns the data string last passed to loadDataWithBaseURL on the activity's webView, as
     * Robolectric's WebView shadow recorded it.
     */
    static String html(android.app.Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    /** Whether a shown TextView under root has this text. */
    static boolean shows(View v, String s) {
        // The search is depth-first, and a view that is not VISIBLE ends its branch at once. A
        // matching TextView inside a GONE or INVISIBLE parent therefore never counts, even if its
        // own visibility is VISIBLE.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return true;
        // Only ViewGroups recurse; any other non-matching view returns false.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    @Test
    public void messagesOfAnOrder() {
        // An order needs a shoping_address_id, so the test adds an address first and then reads
        // its id back from addressList.
        loginNewUser();
        Map<String, String> m = new HashMap<>(token());
        m.put("name", "王五");
        m.put("mobile", "13800000000");
        m.put("province_id", "19");
        m.put("city_id", "200");
        m.put("area_id", "2001");
        m.put("address", "科技园");
        RetrofitManage.addAddress(m).blockingFirst();
        Map<String, String> b = new HashMap<>(token());
        b.put("product_id", "302");
        b.put("colour_size", "3");
        b.put("number", "2");
        b.put("pay_type", "1");
        // Takes the first address in the list, which for a new user is the one just added.
        b.put("shoping_address_id", RetrofitManage.addressList(token()).blockingFirst().getData().get(0).getShoping_address_id());
        // Pulls the digits after out_trade_no= out of the pay data string. For example,
        // "a=1&out_trade_no=12345&b=2" gives "12345". If there is no match, replaceFirst leaves
        // the string unchanged, so the startsWith checks below fail.
        String sn = RetrofitManage.submitBuy(b, "").blockingFirst().getData().getData().replaceFirst(".*out_trade_no=(\\d+).*", "$1");
        MessageActivity msg = start(MessageActivity.class);
        // Clicking the first message both waits for the list to bind it and opens the dialog that
        // the test waits for further down.
        item(msg, R.id.recycle, 0);
        View row = list(msg, R.id.recycle).getChildAt(0);
        assertEquals("订单消息", text(row, R.id.title));
        assertTrue(text(row, R.id.content).startsWith("订单" + sn + "已提交"));
        // The dialog only appears after an asynchronous answer, so the test polls until the latest
        // dialog exists and is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().startsWith("订单" + sn));
    }

    @Test
    public void couponTabsShowTheEmptyView() {
        loginNewUser();
        CouponActivity c = start(CouponActivity.class);
        TabLayout tabs = c.findViewById(R.id.tablayout);
        // The third tab, index 2, must be the expired one, and the test selects it by that index.
        assertEquals(3, tabs.getTabCount());
        assertEquals("已过期", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        // idle lets the tab selection reach the ViewPager before the page index is read.
        idle();
        ViewPager pager = c.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        // shows only accepts a visible 暂无数据 text somewhere in the pager's children.
        assertTrue(shows(pager, "暂无数据"));
    }

    @Test
    public void inviteShowsInviteesAndShareReportsNoApp() {
        loginNewUser();
        // The invite code of the logged-in user is registered against below, which makes the new
        // user that user's invitee.
        String code = RetrofitManage.getMine(token()).blockingFirst().getData().getInvite_code();
        // Builds a fresh 11-digit number: 137 plus the last eight digits of nanoTime, zero-padded.
        // For example, nanoTime ending in 12345 gives "13700012345".
        String other = "137" + String.format("%08d", System.nanoTime() % 100000000);
        Map<String, String> m = new HashMap<>();
        m.put("mobile", other);
        RetrofitManage.sendSms(m).blockingFirst();
        // The SMS request above must come first, so that ApiServer.smsCode has a code for this
        // number.
        m.put("code", ApiServer.smsCode(other));
        m.put("password", "123456");
        m.put("invite_code", code);
        assertEquals(200, RetrofitManage.register(m).blockingFirst().getCode());
        InviteActivity inv = start(InviteActivity.class, intent(InviteActivity.class).putExtra(JumpUtil.EXTRA_KEY, code));
        assertEquals("我的邀请码：" + code, text(inv, R.id.tv_code));
        item(inv, R.id.recycle, 0);
        // The invitee's phone is shown masked: the first three digits, four stars, then everything
        // from index 7. For example, "13700012345" becomes "137****2345".
        assertEquals(other.substring(0, 3) + "****" + other.substring(7), text(list(inv, R.id.recycle).getChildAt(0), R.id.tv_phone));
        click(inv, R.id.btn_share);
        // The share tap finds no app that can take the share, so the screen reports the failure
        // with a toast.
        assertEquals("分享失败没有安装可分享的应用", lastToast());
    }

    @Test
    public void customerServiceOpensTheProblemArticle() {
        // This test runs with no login.
        CustomerServiceActivity cs = start(CustomerServiceActivity.class);
        item(cs, R.id.recycle, 0);
        assertEquals("客服电话：400-800-0000", text(cs, R.id.tv_phone));
        // Clicking the first problem started ProblemActivity, and next follows that intent.
        ProblemActivity p = next(cs, ProblemActivity.class);
        // The article title and body load asynchronously, so the body is read only after the title
        // arrives.
        waitUntil(() -> text(p, R.id.tv1).equals("如何下单？"));
        assertTrue(html(p).contains("填写尺寸或规格后提交订单"));
    }

    @Test
    public void settlementApplicationThenMySettlementAndZoom() {
        loginNewUser();
        ApplyFirstActivity a = start(ApplyFirstActivity.class);
        // A user with no application on file stays on the form, unlike the second start at the end
        // of this test.
        settle();
        assertTrue(!a.isFinishing());
        set(a, R.id.edt_company, "鹏城纸业");
        set(a, R.id.edt_card, "91440300MA5D");
        click(a, R.id.tv_area);
        // Uses peek rather than get, so that pickArea can still take this intent with next.
        Intent area = shadowOf(a).peekNextStartedActivity();
        // The area picker is opened with mode 1 in JumpUtil.EXTRA_KEY.
        assertEquals(1, area.getIntExtra(JumpUtil.EXTRA_KEY, 0));
        pickArea(a);
        assertEquals("广东省深圳市南山区", text(a, R.id.tv_area));
        click(a, R.id.tv_area);   // 中山市 has no districts: the city is the pick
        AreaActivity zhongshan = next(a, AreaActivity.class);
        // The first click picks the province. The click at index 2 picks the city, which finishes
        // the picker at once.
        item(zhongshan, R.id.recycle, 0);
        item(zhongshan, R.id.recycle, 2);
        assertTrue(zhongshan.isFinishing());
        assertEquals("广东省中山市", text(a, R.id.tv_area));
        // The licence upload must finish before submit, because pickImage waits for its progress
        // dialog to close.
        pickImage(a, R.id.img_licence);
        set(a, R.id.edt_address, "福永街道");
        set(a, R.id.edt_contact, "陈六");
        set(a, R.id.edt_mobile, "13800000001");
        click(a, R.id.btn_submit);
        // A successful submit finishes the form and then starts MyJoinActivity, which next picks
        // up below.
        waitUntil(a::isFinishing);
        assertEquals("提交成功，请等待审核", lastToast());
        MyJoinActivity join = next(a, MyJoinActivity.class);
        waitUntil(() -> text(join, R.id.tv_company).equals("鹏城纸业"));
        assertEquals("广东省中山市", text(join, R.id.tv_city));
        click(join, R.id.img_zoom);
        ZoomActivity zoom = next(join, ZoomActivity.class);
        // The server's stored licence URL must be the very extra that ZoomActivity received.
        String img = RetrofitManage.applyInfo(token()).blockingFirst().getData().getImg();
        assertTrue(img.contains("/uploads/"));
        assertEquals(img, zoom.getIntent().getStringExtra(JumpUtil.EXTRA_KEY));
        click(zoom, R.id.img);
        assertTrue(zoom.isFinishing());
        // Now that an application exists, opening the form again finishes it and sends the user on
        // to MyJoinActivity.
        ApplyFirstActivity again = start(ApplyFirstActivity.class);
        waitUntil(again::isFinishing);
        next(again, MyJoinActivity.class);
    }

    @Test
    public void h5PagesAndTheRegisterAgreement() {
        // Titles are indexed by the page number sent in JumpUtil.EXTRA_KEY. Entries 0 and 2 to 4
        // are never read, because only pages 1, 5, 6 and 7 are opened.
        String[] titles = {"", "关于我们", "", "", "", "废纸部落", "纸业头条", "首页广告"};
        for (int page : new int[]{1, 5, 6, 7}) {
            H5Activity h = start(H5Activity.class, intent(H5Activity.class).putExtra(JumpUtil.EXTRA_KEY, page));
            // page is a fresh, effectively final variable on each pass, so each lambda checks the
            // title for its own page.
            waitUntil(() -> text(h, R.id.tv_title).equals(titles[page]));
        }
        RegisterActivity r = start(RegisterActivity.class);
        // The agreement link works without a login and opens H5Activity.
        click(r, R.id.tv_xieyi);
        H5Activity h = next(r, H5Activity.class);
        waitUntil(() -> text(h, R.id.tv_title).equals("用户协议"));
        assertTrue(html(h).contains("注册即表示您同意"));
    }

    @Test
    public void newsListInfoLikeAndComment() {
        loginNewUser();
        // The list is built with a controller so that it can be driven through stop and restart
        // later.
        ActivityController<NewsListActivity> c = Robolectric.buildActivity(NewsListActivity.class, intent(NewsListActivity.class)).setup();
        NewsListActivity l = c.get();
        item(l, R.id.recycle, 1);
        // Row 1's like count is read before liking, so the reload can be checked against it plus
        // one.
        int likes = Integer.parseInt(text(list(l, R.id.recycle).getChildAt(1), R.id.tv_zan));
        NewsInfoActivity info = next(l, NewsInfoActivity.class);
        waitUntil(() -> text(info, R.id.tv_news_title).equals("环保政策解读：包装减量"));
        int comments = Integer.parseInt(text(info, R.id.tv_number));
        // Liking and commenting each answer with a toast, and the test waits for that toast before
        // the next step.
        click(info, R.id.img_zan);
        waitUntil(() -> "点赞成功".equals(lastToast()));
        set(info, R.id.edt_comment_edit, "好文章");
        click(info, R.id.tv_apply);
        waitUntil(() -> "评论成功".equals(lastToast()));
        // Cycles the list through pause, stop, restart, start and resume, then waits for row 1 to
        // show the like count one higher.
        c.pause().stop().restart().start().resume();
        waitUntil(() -> text(list(l, R.id.recycle).getChildAt(1), R.id.tv_zan).equals("" + (likes + 1)));
        // Reopens the article with the same intent so that its comment count and list reload. The
        // new comment must be the first row.
        NewsInfoActivity again = start(NewsInfoActivity.class, info.getIntent());
        item(again, R.id.recycle, 0);
        assertEquals("好文章", text(list(again, R.id.recycle).getChildAt(0), R.id.tv_content));
        assertEquals("" + (comments + 1), text(again, R.id.tv_number));
    }

    @Test
    public void talentMarketRefreshAndJobDetail() {
        loginNewUser();
        TalentMarketActivity t = start(TalentMarketActivity.class);
        // Waits until at least two job rows are bound before the pull gesture starts.
        item(t, R.id.recycle, 1);
        View refresh = t.findViewById(R.id.normal);
        long now = SystemClock.uptimeMillis();
        // A pull-down is simulated on the refresh view: press at y=10, move to 200 and then 400,
        // and release at 400, a 390-pixel drag.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y : new int[]{200, 400}) refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        // The refreshing header must be visible right after release, and must disappear once the
        // reload answers.
        assertTrue(shows(refresh, "正在刷新"));
        waitUntil(() -> !shows(refresh, "正在刷新"));
        item(t, R.id.recycle, 0);
        JobDetailActivity d = next(t, JobDetailActivity.class);
        waitUntil(() -> text(d, R.id.tv_job).equals("业务员"));
        assertEquals("鹏城纸业", text(d, R.id.tv_company));
        assertEquals("深圳 | 1-3年 | 大专", text(d, R.id.tv_info));
    }
}
