/*
 * Shows and edits the user's nickname and avatar. The profile is loaded with the stored token. A
 * picked image is read into memory and uploaded as a multipart file. On success the returned URL
 * goes into headImg, and the profile is saved at once. The submit button saves the profile too,
 * sending the current name field along with headImg, so both paths share editUser and the single
 * headImg field.
 */
package com.yang.potato.papermall.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.MyInfoEntity;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.GlideLoader;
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

public class MyInfoActivity extends BaseActivity {

  @BindView(R.id.img_head)
  ImageView imgHead;
  @BindView(R.id.edt_name)
  EditText edtName;
  @BindView(R.id.tv_phone)
  TextView tvPhone;

  /**
   * Avatar URL sent with every profile save. It starts empty and is replaced by the loaded
   * profile's value or by a fresh upload, so a save that changes only the name keeps the current
   * avatar.
   */
  private String headImg = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_info;
  }

  @Override
  protected void initView() {
    setTitleText("我的信息");
    loadInfo();
  }

  @Override
  protected void initData() {

  }

  private void loadInfo() {
    Map<String, String> map = new HashMap<>();
    map.put("token", DataList.token);
    RetrofitManage.getMyInfo(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<MyInfoEntity>() {
          @Override
          public void onNext(MyInfoEntity o) {
            if (o.getCode() == 200 && o.getData() != null) {
              // An empty or null avatar from the profile is stored as an empty string rather than
              // null.
              headImg = TextUtils.isEmpty(o.getData().getHead_img()) ? "" : o.getData().getHead_img();
              GlideLoader.load(activity, headImg, imgHead);
              edtName.setText(o.getData().getName());
              tvPhone.setText(o.getData().getMobile());
            }
          }

          @Override
          public void onError(Throwable e) {
            ToastUtil.showError(activity, e);
          }
        });
  }

  @OnClick({R.id.lin_head, R.id.btn_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.lin_head:
        // Request code 1 is matched in onActivityResult; the picker returns a URI for the chosen
        // image.
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
        break;
      case R.id.btn_submit:
        if (TextUtils.isEmpty(MyUtils.getText(edtName))) {
          ToastUtil.show(activity, "请输入昵称");
          return;
        }
        editUser();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Ignores other request codes, a cancelled pick and a result that has no URI.
    if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) {
      return;
    }
    byte[] bytes;
    // try-with-resources closes the stream even when reading fails; the whole image is read into
    // memory before the upload.
    try (InputStream in = getContentResolver().openInputStream(data.getData())) {
      bytes = Okio.buffer(Okio.source(in)).readByteArray();
    } catch (Exception e) {
      ToastUtil.showError(activity, e);
      return;
    }
    upload(MultipartBody.Part.createFormData("file", "head.jpg", RequestBody.create(MediaType.parse("image/*"), bytes)));
  }

  private void upload(MultipartBody.Part part) {
    showProgressDialog();
    RetrofitManage.upload(part)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<BaseModel>() {
          @Override
          public void onNext(BaseModel o) {
            dismissProgressDialog();
            if (o.getCode() == 200) {
              // The URL comes from data.url when data is a JSON object, and from data's string
              // form otherwise.
              headImg = o.data instanceof JSONObject ? ((JSONObject) o.data).getString("url") : String.valueOf(o.data);
              // Saving right after the upload sends the name field as it stands; the empty-name
              // check guards only the submit button path.
              editUser();
            } else {
              ToastUtil.show(activity, o.getMessage());
            }
          }

          @Override
          public void onError(Throwable e) {
            dismissProgressDialog();
            ToastUtil.showError(activity, e);
          }
        });
  }

  private void editUser() {
    Map<String, String> map = new HashMap<>();
    map.put("token", DataList.token);
    map.put("name", MyUtils.getText(edtName));
    map.put("head_img", headImg);
    RetrofitManage.editUser(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<BaseModel>() {
          @Override
          public void onNext(BaseModel o) {
            ToastUtil.show(activity, o.getMessage());
            if (o.getCode() == 200) {
              // The avatar view is refreshed only after the server accepts the change.
              GlideLoader.load(activity, headImg, imgHead);
            }
          }

          @Override
          public void onError(Throwable e) {
            ToastUtil.showError(activity, e);
          }
        });
  }
}
