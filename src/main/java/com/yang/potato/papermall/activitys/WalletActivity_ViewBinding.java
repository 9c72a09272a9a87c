/*
 * Finds the wallet screen's views inside the given root view and stores them in the matching
 * fields of a WalletActivity. It sends clicks from six of those views to the activity's single
 * onViewClicked(View) handler, which tells them apart by the view passed in. The constructor runs
 * once after the layout is inflated, and unbind() then clears every field and listener it set.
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
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private WalletActivity target;

  /**
   * Each of these six fields keeps one clickable view only so that unbind can remove its listener
   * after the activity's own view fields have been nulled.
   */
  private View rightClickView;

  private View chongClickView;

  private View bankRadioView;

  private View zfbRadioView;

  private View tiClickView;

  private View allClickView;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable lookup. findRequiredView fetches the view,
    // castView checks its type for the field, and the same reference then gets the listener.
    View view;
    // A required lookup throws with the quoted description when the id is absent from the layout,
    // so the field is never left silently null.
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightClickView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chong, "field 'btnChong' and method 'onViewClicked'");
    target.btnChong = Utils.castView(view, R.id.btn_chong, "field 'btnChong'", Button.class);
    chongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_bank, "field 'radioBank' and method 'onViewClicked'");
    target.radioBank = Utils.castView(view, R.id.radio_bank, "field 'radioBank'", RadioButton.class);
    bankRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_zfb, "field 'radioZfb' and method 'onViewClicked'");
    target.radioZfb = Utils.castView(view, R.id.radio_zfb, "field 'radioZfb'", RadioButton.class);
    zfbRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ti, "field 'btnTi' and method 'onViewClicked'");
    target.btnTi = Utils.castView(view, R.id.btn_ti, "field 'btnTi'", Button.class);
    tiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", EditText.class);
    target.edtWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.edt_withdraw_money, "field 'edtWithdrawMoney'", EditText.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    // R.id.all is bound only for its click. No activity field receives it, so unbind only has to
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.all, "method 'onViewClicked'");
    allClickView = view;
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
    WalletActivity target = this.target;
    // A second unbind finds target already null and throws before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the old view tree, so any later use
    // of them sees null.
    target.imgRight = null;
    target.tvRight = null;
    target.tvType = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvBalance = null;
    target.btnChong = null;
    target.radioBank = null;
    target.radioZfb = null;
    target.btnTi = null;
    target.tvMoney = null;
    target.edtWithdrawMoney = null;
    target.parent = null;

    // Listeners are removed because each one captures the activity. Without this, a view outliving
    // the activity would keep it reachable.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    chongClickView.setOnClickListener(null);
    chongClickView = null;
    bankRadioView.setOnClickListener(null);
    bankRadioView = null;
    zfbRadioView.setOnClickListener(null);
    zfbRadioView = null;
    tiClickView.setOnClickListener(null);
    tiClickView = null;
    allClickView.setOnClickListener(null);
    allClickView = null;
  }
}
