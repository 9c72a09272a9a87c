/*
 * Receives WeChat's payment result when WeChat launches this activity. onCreate hands the intent
 * to the SDK, which calls onResp. A recharge success posts a PayEvent of 10, and any other success
 * opens the order list and finishes every cached activity. Failures toast, and the activity
 * finishes itself after each response.
 */
package com.yang.potato.papermall.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.potato.papermall.activitys.OrderActivity;
import com.yang.potato.papermall.event.PayEvent;
import com.yang.potato.papermall.utils.ActivityCacheUtil;
import com.yang.potato.papermall.utils.JumpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果（由微信启动）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent calls back onReq or onResp on this object.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // extData is checked first, so recharge successes post an event instead of jumping to
            // the orders.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && "recharge".equals(((PayResp) resp).extData)) {
                // 余额充值成功
                EventBus.getDefault().post(new PayEvent(10));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                JumpUtil.jump(this, OrderActivity.class);
                ActivityCacheUtil.finishAll();
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Reached for every response type, including ones that are not payments.
        finish();
    }
}
