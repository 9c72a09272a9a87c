/*
 * Runs a board factory application form. On start it asks applyInfo for the user's application
 * and, if one comes back, opens MyJoinActivity and closes itself. The licence photo is picked from
 * the gallery, read into memory, uploaded as a multipart file, and the returned URL is kept in img
 * and shown with Glide. Area ids arrive as an AreaEvent over EventBus after the area picker is
 * opened, which is why the activity registers in onCreate and unregisters in onDestroy. submit
 * checks the required fields in a fixed order, then posts the form with the token.
 */
package com.yang.potato.papermall.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.ApplyInfoEntity;
import com.yang.potato.papermall.event.AreaEvent;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.GlideLoader;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 纸板厂入驻申请
 */
public class ApplyFirstActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the gallery result.
     */
    private static final int REQUEST_IMAGE = 1;

    private EditText edtCompany, edtCard, edtAddress, edtContact, edtMobile;
    private ImageView imgLicence;
    private TextView tvArea;
    /**
     * URL of the uploaded licence; it stays empty until an upload succeeds, and submit treats
     * empty as not uploaded.
     */
    private String img = "";
    /**
     * The three ids are set only by onAreaEvent; an empty areaId means no area has been chosen
     * yet.
     */
    private String provinceId = "";
    private String cityId = "";
    private String areaId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onAreaEvent receive the AreaEvent; unregistering in onDestroy
        // stops the bus from holding the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_first;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setTitleText("纸板厂入驻");
        edtCompany = findViewById(R.id.edt_company);
        edtCard = findViewById(R.id.edt_card);
        edtAddress = findViewById(R.id.edt_address);
        edtContact = findViewById(R.id.edt_contact);
        edtMobile = findViewById(R.id.edt_mobile);
        imgLicence = findViewById(R.id.img_licence);
        tvArea = findViewById(R.id.tv_area);
        imgLicence.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_IMAGE));
        // Opens the area picker; its choice comes back through onAreaEvent, not through
        // onActivityResult.
        tvArea.setOnClickListener(v -> JumpUtil.jump(activity, AreaActivity.class, 1));
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        // Runs after the views are set up, so a user who has already applied is sent on before
        // filling anything in.
        checkApplied();
    }

    // 已经申请过则直接查看我的入驻
    private void checkApplied() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        RetrofitManage.applyInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ApplyInfoEntity>() {
                    @Override
                    public void onNext(ApplyInfoEntity entity) {
                        // An existing application counts only when the code is 200 and data is
                        // non-null; any other reply leaves the form open and shows no message.
                        if (entity.getCode() == 200 && entity.getData() != null) {
                            JumpUtil.jump(activity, MyJoinActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without an image URI are ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            upload(data.getData());
        }
    }

    /**
     * Reads the picked image fully into memory, wraps it as a multipart part named file with
     * filename licence.jpg, and uploads it; the progress dialog is dismissed on both success and
     * error.
     */
    private void upload(Uri uri) {
        byte[] bytes;
        // try-with-resources closes the stream even if reading fails; any read failure shows a
        // toast and skips the upload.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bytes = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (Exception e) {
            ToastUtil.show(activity, "图片读取失败");
            return;
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "licence.jpg",
                RequestBody.create(MediaType.parse("image/*"), bytes));
        showProgressDialog();
        RetrofitManage.upload(part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        dismissProgressDialog();
                        if (model.getCode() == 200 && model.data != null) {
                            // The reply's data may be a JSON object carrying a url field or a
                            // plain value; for example {"url":"a.jpg"} gives a.jpg, while a plain
                            // string is used as is.
                            img = model.data instanceof JSONObject ? ((JSONObject) model.data).getString("url") : model.data.toString();
                            GlideLoader.load(activity, img, imgLicence);
                        } else {
                            ToastUtil.show(activity, model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaEvent(AreaEvent event) {
        // The three names are joined with no separator, so province A, city B and area C show as
        // ABC.
        provinceId = event.getProviceId();
        cityId = event.getCityId();
        areaId = event.getAreaId();
        tvArea.setText(event.getProviceName() + event.getCityName() + event.getAreaName());
    }

    /**
     * Validates the form, posts the application, and on a 200 reply opens MyJoinActivity and
     * closes this screen.
     */
    private void submit() {
        // Each row pairs a value with the toast shown when it is empty; the loop stops at the
        // first empty one, so the row order decides which message appears. With both the company
        // name and the image missing, only the company message is shown.
        String[][] checks = {
                {MyUtils.getText(edtCompany), "请输入公司名称"},
                {MyUtils.getText(edtCard), "请输入营业执照号"},
                {img, "请上传营业执照"},
                {areaId, "请选择所在地区"},
                {MyUtils.getText(edtAddress), "请输入详细地址"},
                {MyUtils.getText(edtContact), "请输入联系人"},
                {MyUtils.getText(edtMobile), "请输入联系电话"}};
        for (String[] check : checks) {
            if (TextUtils.isEmpty(check[0])) {
                ToastUtil.show(activity, check[1]);
                return;
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("company", MyUtils.getText(edtCompany));
        map.put("card", MyUtils.getText(edtCard));
        map.put("img", img);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("area_id", areaId);
        map.put("address", MyUtils.getText(edtAddress));
        map.put("contact", MyUtils.getText(edtContact));
        map.put("mobile", MyUtils.getText(edtMobile));
        showProgressDialog();
        RetrofitManage.submitApply(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        dismissProgressDialog();
                        // The server message is shown whatever the code, so a refused application
                        // is reported too.
                        ToastUtil.show(activity, model.getMessage());
                        if (model.getCode() == 200) {
                            JumpUtil.jump(activity, MyJoinActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtil.showError(activity, e);
                    }
                });
    }
}
