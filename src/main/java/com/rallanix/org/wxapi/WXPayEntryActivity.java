/*
 * Receives WeChat payment results. It creates a WeChat API handle and passes the launching intent,
 * and any later one from onNewIntent, to handleIntent with this activity as the event handler.
 * onResp reacts only to pay responses. On success it shows a toast and closes. On any other code
 * it shows a failure toast, asks the presenter to cancel the stored order and closes. The
 * IOnlinePayView callbacks are empty, so presenter results reaching this activity are ignored.
 */
package com.rallanix.org.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.OnlinePayBean;
import com.evlaza.library_comres.bean.WxBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallanix.org.activity.BaseActivity;
import com.rallanix.org.presenters.OnlinePayPresenter;
import com.rallanix.org.views.IOnlinePayView;

import java.util.List;

public class WXPayEntryActivity extends BaseActivity<IOnlinePayView, OnlinePayPresenter> implements IWXAPIEventHandler, IOnlinePayView {

    private IWXAPI api;
    private Context ctx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ctx = this;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent hands the intent's result back to this activity through onReq or onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, and that intent is then dispatched
        // to the handler like the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            // Only errCode 0 counts as success; every other code, including a user cancel, takes
            // the failure branch.
            switch (resp.errCode) {
                case 0:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    // The cancel request uses the order number held by the DaoHelper singleton and
                    // is made before the activity finishes.
                    mPresenter.getPayCancel(DaoHelper.getInstance().getOrderNum());
                    finish();
                    break;
            }
        }
    }

    @Override
    protected OnlinePayPresenter createPresenter() {
        // Returns a new OnlinePayPresenter on each call.
        return new OnlinePayPresenter();
    }

    @Override
    public void onGetOnlinePayList(List<OnlinePayBean> onlinePayBeans, boolean isSuccess, String msg) {

    }

    @Override
    public void onGetAliPayBean(AliPayBean aliPayBean, boolean isSuccess, String msg) {

    }

    @Override
    public void onGetWxBean(WxBean wxBean, boolean isSuccess, String msg) {

    }

    @Override
    public void onGetCheckResult(boolean isSuccess, String msg, AttributionBean attributionBean) {

    }
}
