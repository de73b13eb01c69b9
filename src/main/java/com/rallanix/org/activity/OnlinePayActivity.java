/*
 * Shows a grid of top-up amounts for a phone number, lets the user pick one amount and a payment
 * channel, and starts an Alipay or WeChat payment. The presenter loads the amount list, checks a
 * newly typed number and creates orders. Its results come back through the IOnlinePayView
 * callbacks, which fill mcommBeans, update the region text or hand an order to the matching SDK.
 * The chosen amount is the bean whose check flag is set; the grid's click listener keeps that to
 * one bean, and the pay button reads it again. Alipay runs its blocking call on a worker thread
 * and posts the result to mHandler on the main thread, which finishes the screen on success or
 * asks the presenter to cancel OrderNum otherwise.
 */
package com.rallanix.org.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.OnlinePayBean;
import com.evlaza.library_comres.bean.WxBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallanix.org.EventPaySuccessModel;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.alipay.PayResult;
import com.rallanix.org.presenters.OnlinePayPresenter;
import com.rallanix.org.views.IOnlinePayView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlinePayActivity extends BaseActivity<IOnlinePayView, OnlinePayPresenter> implements View.OnClickListener, IOnlinePayView {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.tv_online_pay_phonenumber)
    TextView tvOnlinePayPhonenumber;
    @BindView(R.id.iv_online_pay_edit)
    RelativeLayout ivOnlinePayEdit;
    @BindView(R.id.rc_online_pay_list)
    RecyclerView rcOnlinePayList;
    @BindView(R.id.iv_online_pay_sure)
    ImageView ivOnlinePaySure;
    @BindView(R.id.iv_pay_close)
    ImageView ivPayClose;
    @BindView(R.id.iv_zhifubao_selct)
    ImageView ivZhifubaoSelct;
    @BindView(R.id.pay_zhifubao_root)
    LinearLayout payZhifubaoRoot;
    @BindView(R.id.iv_wx_selct)
    ImageView ivWxSelct;
    @BindView(R.id.pay_wx_root)
    LinearLayout payWxRoot;
    @BindView(R.id.iv_pay_sure)
    ImageView ivPaySure;
    @BindView(R.id.rl_pay_root)
    RelativeLayout rlPayRoot;
    @BindView(R.id.tv_online_pay_phonenumber_adr)
    TextView tvOnlinePayPhonenumberAdr;
    CommonRecyclerViewAdapter<OnlinePayBean> adapter;
    /**
     * Given to the adapter when it is built; items are added and their check flags changed in
     * place, then notifyDataSetChanged redraws the grid.
     */
    List<OnlinePayBean> mcommBeans = new ArrayList<>();

    /**
     * Order number of the latest order from either channel; the Alipay failure branch in mHandler
     * passes it to getPayCancel.
     */
    String OrderNum;

    private IWXAPI api;
    /**
     * True selects Alipay and false WeChat; it stays on Alipay until the user taps the WeChat row.
     */
    private boolean isZhifuBaoPay = true;
    /**
     * The what code that routes the Alipay result message to the SDK_PAY_FLAG case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_pay);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy so the bus holds no reference to this activity after
        // it is destroyed.
        EventBus.getDefault().register(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("在线兑购");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        ivOnlinePayEdit.setOnClickListener(this);
        ivOnlinePaySure.setOnClickListener(this);
        ivPayClose.setOnClickListener(this);
        payZhifubaoRoot.setOnClickListener(this);
        payWxRoot.setOnClickListener(this);
        ivPaySure.setOnClickListener(this);
        tvOnlinePayPhonenumber.setText(DaoHelper.getInstance().getAttributionBean().getPhone());
        // Shows the stored region as Province and City joined by a comma; onGetCheckResult later
        // overwrites it for an edited number.
        tvOnlinePayPhonenumberAdr.setText(DaoHelper.getInstance().getAttributionBean().Province+","+DaoHelper.getInstance().getAttributionBean().City);
        initRecView();
        // The WeChat API object must exist before any WeChat order arrives, because onGetWxBean
        // sends its request through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        // Asynchronous; the list arrives in onGetOnlinePayList, which appends it to mcommBeans.
        mPresenter.getOnlinePayList();
    }

    private void initRecView() {
        rcOnlinePayList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CommonRecyclerViewAdapter<OnlinePayBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, OnlinePayBean commBean, int position) {
                h.setText(R.id.item_pay_price, commBean.Money + "元");
                h.setText(R.id.item_pay_payprice, "售价 " + commBean.AliMoney + "元");
                // Both branches set background and text colours because recycled holders would
                // otherwise keep the styling of the tile they showed before.
                if (commBean.isCheck()) {
                    ((LinearLayout) h.getView(R.id.root)).setBackground(getResources().getDrawable(R.drawable.bg_online_pay_press));
                    h.setTextColor(R.id.item_pay_price, getResources().getColor(R.color.colorPrimary2));
                    h.setTextColor(R.id.item_pay_payprice, getResources().getColor(R.color.colorPrimary2));
                } else {
                    ((LinearLayout) h.getView(R.id.root)).setBackground(getResources().getDrawable(R.drawable.bg_online_pay_normal));
                    h.setTextColor(R.id.item_pay_price, Color.BLACK);
                    h.setTextColor(R.id.item_pay_payprice, Color.parseColor("#737373"));
                }

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_online_pay;
            }
        };
        rcOnlinePayList.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Clears every flag before setting the tapped one, so at most one bean is checked.
                // For example, tapping position 2 after position 0 leaves only index 2 set. The
                // full notifyDataSetChanged redraws both the old tile and the new one.
                for (int i = 0; i < mcommBeans.size(); i++) {
                    mcommBeans.get(i).setCheck(false);
                }
                mcommBeans.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected OnlinePayPresenter createPresenter() {
        return new OnlinePayPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.iv_online_pay_edit:
                // Inflated with no parent because the dialog supplies its own container through
                // setView.
                View view = getLayoutInflater().inflate(R.layout.layout_edit, null);
                final EditText editText = view.findViewById(R.id.edt);
                AlertDialog dialog = new AlertDialog.Builder(this).setIcon(R.mipmap.cause_logo)
                        .setTitle("提示")
                        .setView(view)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the length is checked: exactly 11 characters are required,
                                // and any other count shows a toast instead of changing the
                                // number.
                                if (editText.getText().toString().length() != 11) {
                                    showToast("手机号码格式不正确");
                                } else {
                                    String content = editText.getText().toString();
                                    // The typed number is shown at once, but the region text
                                    // changes only when the presenter's check returns to
                                    // onGetCheckResult.
                                    tvOnlinePayPhonenumber.setText(content);
                                    mPresenter.getCheckAccountResult(content);
                                    dialog.dismiss();
                                }

                            }
                        }).create();
                dialog.show();
                break;
            case R.id.iv_online_pay_sure:
                // Opens the channel panel; iv_pay_close only hides it again, so the chosen channel
                // and amount are kept.
                rlPayRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_pay_close:
                rlPayRoot.setVisibility(View.GONE);
                break;
            case R.id.pay_zhifubao_root:
                isZhifuBaoPay = true;
                ivZhifubaoSelct.setImageResource(R.drawable.ic_pay_selct_press);
                ivWxSelct.setImageResource(R.drawable.ic_pay_selct_normal);
                break;
            case R.id.pay_wx_root:
                isZhifuBaoPay = false;
                ivZhifubaoSelct.setImageResource(R.drawable.ic_pay_selct_normal);
                ivWxSelct.setImageResource(R.drawable.ic_pay_selct_press);
                break;
            case R.id.iv_pay_sure:
                if (isZhifuBaoPay) {//支付宝支付
                    OnlinePayBean onlinePayBean = null;
                    // Keeps the last checked bean; under the single-selection rule there is at
                    // most one, and if none is checked the pay tap does nothing.
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        if (mcommBeans.get(i).isCheck()) {
                            onlinePayBean = mcommBeans.get(i);
                        }
                    }
                    if (onlinePayBean != null) {
                        // The phone number comes from the displayed text, which the edit dialog
                        // may already have replaced.
                        mPresenter.onlineAliPay(tvOnlinePayPhonenumber.getText().toString(), 1, onlinePayBean.Money, onlinePayBean.AliMoney);
                    }
                } else {//微信支付
                    OnlinePayBean onlinePayBean = null;
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        if (mcommBeans.get(i).isCheck()) {
                            onlinePayBean = mcommBeans.get(i);
                        }
                    }
                    if (onlinePayBean != null) {
                        // WeChat receives the sale price times 100 as a whole number. For example,
                        // AliMoney 19.9 gives 1989.9999999999998 before rounding and "1990" after
                        // it, so rounding absorbs floating-point error. Alipay receives the price
                        // unscaled.
                        mPresenter.getWxPay(tvOnlinePayPhonenumber.getText().toString(), onlinePayBean.Money, Math.round(Double.valueOf(onlinePayBean.AliMoney) * 100) + "");
                    }
                }
                break;
        }
    }

    @Override
    public void onGetOnlinePayList(List<OnlinePayBean> onlinePayBeans, boolean isSuccess, String msg) {
        if (isSuccess) {
            // Appends to whatever the list already holds, then redraws the grid.
            mcommBeans.addAll(onlinePayBeans);
            adapter.notifyDataSetChanged();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetAliPayBean(AliPayBean aliPayBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            // payV2 returns as soon as its thread starts. The order number is kept here and stored
            // through DaoHelper so the failure branch can cancel this order.
            payV2(aliPayBean.Info);
            OrderNum = aliPayBean.OrderNum;
            DaoHelper.getInstance().setOrderNum(OrderNum);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetWxBean(WxBean wxBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            OrderNum = wxBean.OrderNum;
            DaoHelper.getInstance().setOrderNum(OrderNum);
            // The request is built from fields signed by the server; prepayId reuses the order
            // number that was just stored as OrderNum.
            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = "YOUR_WX_PARTNER_ID";
            req.prepayId = wxBean.OrderNum;
            req.nonceStr = wxBean.Nostr;
            req.timeStamp = wxBean.Time;
            req.packageValue = "Sign=WXPay";
            req.sign = wxBean.Sign;
            req.extData = "app data";
            api.sendReq(req);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetCheckResult(boolean isSuccess, String msg,AttributionBean attributionBean) {
        if (isSuccess){
            // A successful check can still carry no region; in that case the not-found text
            // replaces the old region instead of leaving it.
            if (attributionBean!=null){
                tvOnlinePayPhonenumberAdr.setText(attributionBean.Province+","+attributionBean.City);
            }else {
                tvOnlinePayPhonenumberAdr.setText("未找到归属地");
            }
        }else {
            showToast(msg);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may show toasts and finish the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OnlinePayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(OnlinePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // Any status other than the success code sends the stored order number to
                        // the presenter for cancellation.
                        mPresenter.getPayCancel(OrderNum);
                    }
                    break;
                }
            }
        }
    };

    private void payV2(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs here off
                // the main thread; the true argument asks the SDK to show its loading view.
                PayTask alipay = new PayTask(OnlinePayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result goes back through mHandler because this code runs on the worker
                // thread and must not touch views.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPaySuccessModel event) {
        if (event.isSuccess()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
