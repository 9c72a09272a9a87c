/*
 * Collects invoice choices and returns them as an InvoiceEvent over EventBus before closing. The
 * radio group picks no invoice, personal or company: no invoice hides the title row, and only
 * company shows the tax id row. The tax rate text comes from the intent extra.
 */
package com.yang.potato.papermall.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.event.InvoiceEvent;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class InvoiceActivity extends BaseActivity {

  @BindView(R.id.tv_tax)
  TextView tvTax;
  @BindView(R.id.rg)
  RadioGroup rg;
  @BindView(R.id.lin_title)
  LinearLayout linTitle;
  @BindView(R.id.edt_name)
  EditText edtName;
  @BindView(R.id.lin_code)
  LinearLayout linCode;
  @BindView(R.id.edt_code)
  EditText edtCode;

  /**
   * Set in initData and shown in initView; a missing extra shows as null.
   */
  private String tax;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_invoice;
  }

  @Override
  protected void initView() {
    setTitleText("发票");
    tvTax.setText("开具发票的税点：" + tax);
    rg.setOnCheckedChangeListener((group, checkedId) -> {
      // The title row shows for personal and company, the tax id row only for company, so choosing
      // personal shows the title but hides the tax id.
      linTitle.setVisibility(checkedId == R.id.rb_none ? View.GONE : View.VISIBLE);
      linCode.setVisibility(checkedId == R.id.rb_company ? View.VISIBLE : View.GONE);
    });
  }

  @Override
  protected void initData() {
    tax = getIntent().getStringExtra(JumpUtil.EXTRA_KEY);
  }

  // type 1 个人  2 单位；name 为空表示本次不开具发票
  @OnClick(R.id.btn_submit)
  public void onViewClicked(View view) {
    int checked = rg.getCheckedRadioButtonId();
    if (checked == R.id.rb_none) {
      // All three values are empty, which marks that no invoice is wanted.
      EventBus.getDefault().post(new InvoiceEvent("", "", ""));
      finish();
      return;
    }
    // A title is required for both personal and company.
    if (TextUtils.isEmpty(MyUtils.getText(edtName))) {
      ToastUtil.show(activity, "请输入发票抬头");
      return;
    }
    boolean company = checked == R.id.rb_company;
    if (company && TextUtils.isEmpty(MyUtils.getText(edtCode))) {
      ToastUtil.show(activity, "请输入纳税人识别号");
      return;
    }
    // A personal invoice sends an empty tax id even if the code field has text, e.g. personal with
    // title T gives ("", T, "1"); company with title T and code C gives (C, T, "2").
    EventBus.getDefault().post(new InvoiceEvent(company ? MyUtils.getText(edtCode) : "", MyUtils.getText(edtName), company ? "2" : "1"));
    finish();
  }
}
