/*
 * Connects AddBankCardActivity's fields to views under the given root view and forwards clicks on
 * the bank row and the submit button to onViewClicked. unbind clears all fields and both
 * listeners, and a second call throws IllegalStateException.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View viewLinBank;

  private View viewBtnSubmit;

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type, so the layout must contain all these ids. For this screen the image only gets
    // a field; no click is wired to it.
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtBank = Utils.findRequiredViewAsType(source, R.id.edt_bank, "field 'edtBank'", TextView.class);
    // The row's View is also kept in viewLinBank so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.lin_bank, "field 'linBank' and method 'onViewClicked'");
    target.linBank = Utils.castView(view, R.id.lin_bank, "field 'linBank'", LinearLayout.class);
    viewLinBank = view;
    // Debouncing lets a quick double tap reach onViewClicked only once, so the bank picker does
    // not open twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtBankCode = Utils.findRequiredViewAsType(source, R.id.edt_bank_code, "field 'edtBankCode'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtSfz = Utils.findRequiredViewAsType(source, R.id.edt_sfz, "field 'edtSfz'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtAlipay = Utils.findRequiredViewAsType(source, R.id.edt_alipay, "field 'edtAlipay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // Uses the same wiring for submit, whose click runs validation and then addBankCard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // target also serves as the bound flag: it is set to null here, so calling unbind again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;
    target.tvRight = null;
    target.tvType = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.edtBank = null;
    target.linBank = null;
    target.edtBankCode = null;
    target.edtName = null;
    target.edtSfz = null;
    target.edtPhone = null;
    target.edtAlipay = null;
    target.btnSubmit = null;

    // Listeners are cleared before the views are dropped, since each listener captures target.
    viewLinBank.setOnClickListener(null);
    viewLinBank = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
