/*
 * Robolectric tests cover the settings screens (personal info, bank card, receiving addresses and
 * the region picker) and the required-field refusals on the address, bank card and application
 * forms. The static helpers token, list, item, next, set, pickImage and pickArea are also imported
 * by MineMenuTest. refuses drives a form through a script of fill steps and expected toasts.
 * addAddress, shown and defaults build and read the ReceivingAddressActivity list, which the tests
 * refresh by pausing and resuming its controller. The test instance subscribes to EventBus only
 * around the pick-mode check, where onAddress records the address handed back.
 */
package com.yang.potato.papermall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.yang.potato.papermall.activitys.AddAddressActivity;
import com.yang.potato.papermall.activitys.AddBankCardActivity;
import com.yang.potato.papermall.activitys.ApplyFirstActivity;
import com.yang.potato.papermall.activitys.AreaActivity;
import com.yang.potato.papermall.activitys.BankActivity;
import com.yang.potato.papermall.activitys.MyInfoActivity;
import com.yang.potato.papermall.activitys.ReceivingAddressActivity;
import com.yang.potato.papermall.activitys.SetActivity;
import com.yang.potato.papermall.entity.BankInfoEntity;
import com.yang.potato.papermall.entity.MyInfoEntity;
import com.yang.potato.papermall.event.AddressEvent;
import com.yang.potato.papermall.event.AreaEvent;
import com.yang.potato.papermall.event.BankEvent;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    static Map<String, String> token() {
        // Returns a one-entry map that cannot be changed; callers needing more keys copy it into a
        // HashMap first, as MineMenuTest does.
        return Collections.singletonMap("token", DataList.token);
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Clicks the item at pos of a RecyclerView once it is shown. */
    static void item(Activity a, int id, int pos) {
        RecyclerView r = list(a, id);
        // pos counts laid-out children, not adapter positions. A row that is never laid out keeps
        // this wait going.
        waitUntil(() -> r.getChildCount() > pos);
        r.getChildAt(pos).performClick();
        idle();
    }

    /** The activity the given one started last, started from the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the recorded list, so two calls never return
        // the same start.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    static void set(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Clicks the view and answers the gallery pick it starts with a picture; waits until its upload answered. */
    static void pickImage(Activity a, int id) {
        // The URI includes the view id, so each picker view gets its own URI. A three-byte stream
        // is registered so the content resolver can open it.
        Uri uri = Uri.parse("content://media/external/images/media/" + id);
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        click(a, id);
        // The click must start an ACTION_PICK for a result; that request is then answered with
        // RESULT_OK and the registered URI.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Expects a dialog to have been shown during the upload, and waits until it closes.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks 广东省 深圳市 南山区 in the AreaActivity the activity opened. */
    static void pickArea(Activity from) {
        // Three clicks at index 0 pick the province, then the city, then the district. The picker
        // must finish after the third click.
        AreaActivity area = next(from, AreaActivity.class);
        item(area, R.id.recycle, 0);
        item(area, R.id.recycle, 0);
        item(area, R.id.recycle, 0);
        assertTrue(area.isFinishing());
    }

    @Test
    public void settingsMyInfoBankCardAndAddresses() {
        String mobile = loginNewUser();
        SetActivity set = start(SetActivity.class);
        // my info: name and head image picked from the gallery
        item(set, R.id.recycle, 0);
        MyInfoActivity info = next(set, MyInfoActivity.class);
        // Waits for the loaded phone before editing, so the loaded data cannot overwrite the typed
        // name.
        waitUntil(() -> text(info, R.id.tv_phone).equals(mobile));
        set(info, R.id.edt_name, "纸箱王");
        click(info, R.id.btn_submit);
        waitUntil(() -> "修改成功".equals(lastToast()));
        pickImage(info, R.id.lin_head);
        // The head upload answers asynchronously, so the test polls the server until head_img
        // holds an uploaded path.
        waitUntil(() -> RetrofitManage.getMyInfo(token()).blockingFirst().getData().getHead_img().contains("/uploads/"));
        MyInfoEntity.DataBean me = RetrofitManage.getMyInfo(token()).blockingFirst().getData();
        assertEquals("纸箱王", me.getName());

        // bank card: none yet (201), pick a bank, add
        item(set, R.id.recycle, 1);
        AddBankCardActivity card = next(set, AddBankCardActivity.class);
        waitUntil(() -> text(card, R.id.tv_title).equals("添加银行卡"));
        click(card, R.id.lin_bank);
        BankActivity bank = next(card, BankActivity.class);
        // The bank at index 1 is 中国建设银行, which fills edt_bank back on the card screen.
        item(bank, R.id.recycle, 1);
        assertEquals("中国建设银行", text(card, R.id.edt_bank));
        set(card, R.id.edt_bank_code, "6222000011112222");
        set(card, R.id.edt_name, "张三");
        set(card, R.id.edt_sfz, "440300199001011234");
        set(card, R.id.edt_phone, mobile);
        set(card, R.id.edt_alipay, "zs@example.com");
        click(card, R.id.btn_submit);
        waitUntil(card::isFinishing);
        BankInfoEntity bi = RetrofitManage.bankCardInfo(token()).blockingFirst();
        assertEquals(200, bi.getCode());
        assertEquals("中国建设银行", bi.getData().getBank_name());
        // Once a card exists, the screen shows its data and hides the submit button.
        AddBankCardActivity shown = start(AddBankCardActivity.class);
        waitUntil(() -> text(shown, R.id.edt_bank_code).equals("6222000011112222"));
        assertEquals(View.GONE, shown.findViewById(R.id.btn_submit).getVisibility());

        // addresses: add with a region, edit, delete
        item(set, R.id.recycle, 2);
        Intent ai = shadowOf(set).getNextStartedActivity();
        // A controller lets the list be paused and resumed after the add below.
        ActivityController<ReceivingAddressActivity> ac = Robolectric.buildActivity(ReceivingAddressActivity.class, ai).setup();
        ReceivingAddressActivity addrs = ac.get();
        click(addrs, R.id.tv_right);
        AddAddressActivity add = next(addrs, AddAddressActivity.class);
        set(add, R.id.edt_name, "李四");
        set(add, R.id.edt_phone, mobile);
        click(add, R.id.lin_area);
        pickArea(add);
        assertEquals("广东省深圳市南山区", text(add, R.id.edt_city));
        set(add, R.id.edt_address, "科技园1号");
        click(add, R.id.btn_submit);
        waitUntil(add::isFinishing);
        // Pause and resume, then wait for the single new row.
        ac.pause().resume();
        waitUntil(() -> list(addrs, R.id.recycle).getChildCount() == 1);
        assertEquals("广东省深圳市南山区科技园1号", text(list(addrs, R.id.recycle).getChildAt(0), R.id.tv_address));
        // The row's edit button opens AddAddressActivity in edit mode, titled 编辑地址.
        list(addrs, R.id.recycle).getChildAt(0).findViewById(R.id.tv_edit).performClick();
        AddAddressActivity edit = next(addrs, AddAddressActivity.class);
        waitUntil(() -> text(edit, R.id.edt_name).equals("李四"));
        assertEquals("编辑地址", text(edit, R.id.tv_title));
        set(edit, R.id.edt_address, "科技园2号");
        click(edit, R.id.btn_submit);
        waitUntil(edit::isFinishing);
        assertEquals("科技园2号", RetrofitManage.addressList(token()).blockingFirst().getData().get(0).getAddress());
        // Reopening with the edit intent shows img_right, which deletes the address and finishes
        // the screen.
        AddAddressActivity del = start(AddAddressActivity.class, edit.getIntent());
        assertEquals(View.VISIBLE, del.findViewById(R.id.img_right).getVisibility());
        click(del, R.id.img_right);
        waitUntil(del::isFinishing);
        assertTrue(RetrofitManage.addressList(token()).blockingFirst().getData().isEmpty());
    }

    /** Fills and clicks as the steps say: a String is the toast a click on btn_submit must give, a Runnable fills in a field. */
    static void refuses(Activity a, Object... steps) {
        // A Runnable step fills a field. A String step clicks submit and waits for exactly that
        // toast, so fields are filled in the order the refusals come.
        for (Object s : steps) {
            if (s instanceof Runnable) {
                ((Runnable) s).run();
            } else {
                // Clears the recorded toasts before each click, so the wait needs a toast raised
                // by this click.
                ShadowToast.reset();
                click(a, R.id.btn_submit);
                waitUntil(() -> s.equals(lastToast()));
            }
        }
    }

    static Runnable fill(Activity a, int id, String s) {
        // Returns the fill as a deferred step, so that refuses runs it at its turn in the script.
        return () -> set(a, id, s);
    }

    static Runnable post(Object event) {
        // Posting an area or bank event fills the form as if the user had picked from the list
        // screen.
        return () -> EventBus.getDefault().post(event);
    }

    /**
     * A region of province, city and district, with ids 19, 200 and 2002.
     */
    static final AreaEvent SHENZHEN = new AreaEvent("广东省", "19", "深圳市", "200", "福田区", "2002");

    @Test
    public void emptyFieldsAreRefused() {
        loginNewUser();
        AddAddressActivity add = start(AddAddressActivity.class);
        // Each field is refused while empty and passes once filled, until the last one named.
        refuses(add, "请输入姓名", fill(add, R.id.edt_name, "李四"), "请输入联系电话", fill(add, R.id.edt_phone, "13800000000"),
                "请选择省市区", post(SHENZHEN), "请输入详细地址");
        AddBankCardActivity card = start(AddBankCardActivity.class);
        // The ID number "44030019900101" has 14 characters and is refused as wrong; the
        // 18-character one passes. An empty phone and the ten-digit "1380000000" both get
        // 请输入正确的手机号码, and eleven digits pass.
        refuses(card, "请选择开户银行", post(new BankEvent("招商银行", "4")), "请输入银行卡号", fill(card, R.id.edt_bank_code, "6222"),
                "请输入姓名", fill(card, R.id.edt_name, "张三"), "请输入身份证号", fill(card, R.id.edt_sfz, "44030019900101"),
                "请输入正确的身份证号", fill(card, R.id.edt_sfz, "440300199001011234"), "请输入正确的手机号码",
                fill(card, R.id.edt_phone, "1380000000"), "请输入正确的手机号码", fill(card, R.id.edt_phone, "13800000000"), "请输入支付宝账号");
        ApplyFirstActivity apply = start(ApplyFirstActivity.class);
        refuses(apply, "请输入公司名称", fill(apply, R.id.edt_company, "鹏城纸业"), "请输入营业执照号", fill(apply, R.id.edt_card, "9144"),
                "请上传营业执照", (Runnable) () -> pickImage(apply, R.id.img_licence), "请选择所在地区", post(SHENZHEN), "请输入详细地址",
                fill(apply, R.id.edt_address, "福永"), "请输入联系人", fill(apply, R.id.edt_contact, "陈六"), "请输入联系电话");
        // After all the refusals, nothing was saved: there is no address, bankCardInfo answers
        // 201, and applyInfo has no data.
        settle();
        assertTrue(RetrofitManage.addressList(token()).blockingFirst().getData().isEmpty());
        assertEquals(201, RetrofitManage.bankCardInfo(token()).blockingFirst().getCode());
        assertEquals(null, RetrofitManage.applyInfo(token()).blockingFirst().getData());
    }

    /**
     * Set by onAddress only while this test is registered with EventBus.
     */
    private AddressEvent picked;

    @Subscribe
    public void onAddress(AddressEvent e) {
        picked = e;
    }

    /** Adds an address on AddAddressActivity, default or not; then returns the list, as ReceivingAddressActivity shows it. */
    static RecyclerView addAddress(ActivityController<ReceivingAddressActivity> list, String name, boolean isDefault) {
        AddAddressActivity add = start(AddAddressActivity.class);
        // The script ends with 添加成功, so the form must accept these five steps in one submit.
        refuses(add, fill(add, R.id.edt_name, name), fill(add, R.id.edt_phone, "13800000000"), post(SHENZHEN), fill(add, R.id.edt_address, "1号"),
                (Runnable) () -> ((Switch) add.findViewById(R.id.switch_s)).setChecked(isDefault), "添加成功");
        return shown(list);
    }

    static RecyclerView shown(ActivityController<ReceivingAddressActivity> c) {
        // Pause and resume, then settle, before the rows are read.
        c.pause().resume();
        RecyclerView r = list(c.get(), R.id.recycle);
        settle();
        return r;
    }

    static String defaults(RecyclerView r) {
        StringBuilder b = new StringBuilder();
        // Concatenates the names of the rows whose default badge is visible: "B" if only B has it,
        // "AB" if both do, "" if none.
        for (int i = 0; i < r.getChildCount(); i++)
            if (r.getChildAt(i).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE) b.append(text(r.getChildAt(i), R.id.tv_name));
        return b.toString();
    }

    @Test
    public void oneDefaultAddressAndThePickMode() {
        loginNewUser();
        ActivityController<ReceivingAddressActivity> c = Robolectric.buildActivity(ReceivingAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class)).setup();
        // A sole address shows as the default even though it was added with the switch off.
        assertEquals("A", defaults(addAddress(c, "A", false)));
        RecyclerView r = addAddress(c, "B", true);
        assertEquals(2, r.getChildCount());
        assertEquals("B", defaults(r));
        // The new default B must be the first row and the only one with the badge.
        assertEquals("B", text(r.getChildAt(0), R.id.tv_name));
        r.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        AddAddressActivity edit = next(c.get(), AddAddressActivity.class);
        Switch sw = edit.findViewById(R.id.switch_s);
        waitUntil(() -> text(edit, R.id.edt_name).equals("A"));
        // A is loaded with its switch off. Turning it on and saving moves the badge to A alone.
        assertTrue(!sw.isChecked());
        sw.setChecked(true);
        refuses(edit, "修改成功");
        assertEquals("A", defaults(shown(c)));
        // the list opened from checkout (type 1) hands the picked address back; the managed list stays
        item(c.get(), R.id.recycle, 0);
        // In the managed list, clicking a row does not finish the screen.
        assertTrue(!c.get().isFinishing());
        EventBus.getDefault().register(this);
        try {
            // JumpUtil.type 1 opens the list in pick mode, titled 选择收货地址.
            Intent i = new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class).putExtra(JumpUtil.type, 1);
            ReceivingAddressActivity pick = start(ReceivingAddressActivity.class, i);
            assertEquals("选择收货地址", text(pick, R.id.tv_title));
            // Clicking row 1, B, finishes the picker and posts B, whose address is the region plus
            // the street: 广东省深圳市福田区1号.
            item(pick, R.id.recycle, 1);
            assertTrue(pick.isFinishing());
            assertEquals("B", picked.getName());
            assertEquals("广东省深圳市福田区1号", picked.getAddress());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // the region list goes back a level at a time
        AreaActivity area = start(AreaActivity.class);
        // Goes into the province at index 1 and then its first city.
        item(area, R.id.recycle, 1);
        item(area, R.id.recycle, 0);
        // Each back shows the level above: first the city list starting with 杭州市, then the
        // province list starting with 广东省.
        for (String shown : new String[]{"杭州市", "广东省"}) {
            area.onBackPressed();
            idle();
            assertEquals(shown, text(list(area, R.id.recycle).getChildAt(0), R.id.tv));
        }
        // A back press at the province level finishes the picker.
        area.onBackPressed();
        assertTrue(area.isFinishing());
    }
}
