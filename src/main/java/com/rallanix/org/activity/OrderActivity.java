/*
 * Shows a checkout screen for the cart items that DaoHelper marks as selected, with their summed
 * total, the default delivery address and a hidden panel for choosing between Alipay and WeChat
 * payment. A confirm tap opens the panel. The pay tap sends the items as JSON to OrderPresenter,
 * whose pre-order callback stores the order id in DaoHelper and then requests either an Alipay
 * order string or WeChat pay parameters. Alipay runs on a worker thread and its result comes back
 * through mHandler on the main thread. The WeChat request goes out through the IWXAPI registered
 * in onCreate, and isZhifuBaoPay decides which of the two branches the callback takes.
 */
package com.rallanix.org.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.bean.OrderListBean;
import com.evlaza.library_comres.bean.PreBean;
import com.evlaza.library_comres.bean.WxBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.telrotro.andbase.widget.recycler.itemdecoration.ListItemDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.alipay.PayResult;
import com.rallanix.org.presenters.OrderPresenter;
import com.rallanix.org.views.IOrderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderActivity extends BaseActivity<IOrderView, OrderPresenter> implements View.OnClickListener, IOrderView {

    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_order_mall)
    RecyclerView rcShopGoods;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_total)
    TextView tvOrderTotal;
    @BindView(R.id.tv_order_sure)
    TextView tvOrderSure;
    @BindView(R.id.address_root)
    LinearLayout addressRoot;
    @BindView(R.id.iv_pay_close)
    ImageView ivPayClose;
    @BindView(R.id.pay_zhifubao_root)
    LinearLayout payZhifubaoRoot;
    @BindView(R.id.pay_wx_root)
    LinearLayout payWxRoot;
    @BindView(R.id.iv_pay_sure)
    ImageView ivPaySure;
    @BindView(R.id.rl_pay_root)
    RelativeLayout rlPayRoot;
    @BindView(R.id.iv_zhifubao_selct)
    ImageView ivZhifubaoSelct;
    @BindView(R.id.iv_wx_selct)
    ImageView ivWxSelct;
    @BindView(R.id.no_address_root)
    LinearLayout noAddressRoot;
    @BindView(R.id.tv_order_address_name)
    TextView tvOrderAddressName;
    @BindView(R.id.tv_order_address_address)
    TextView tvOrderAddressAddress;
    @BindView(R.id.tv_order_address_tel)
    TextView tvOrderAddressTel;
    /**
     * Selected cart items, read once in initRecView; the same list backs the adapter and is what
     * the pay tap turns into PreBeans, so the screen and the request show the same items.
     */
    List<CartBean> mcommBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<CartBean> adapter2;

    /**
     * Message code that tags the Alipay result posted from payV2 to mHandler; handleMessage
     * ignores any other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    // msg.obj is the Map returned by PayTask.payV2 in payV2's worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only a status of "9000" counts as success and closes the screen; any other
                    // status, including the user backing out, shows the failure toast and asks the
                    // presenter to cancel the order whose id onGetPreOrderBean saved in DaoHelper.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {

                        Toast.makeText(OrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        mPresenter.getPayCancel(DaoHelper.getInstance().getOrderNum());
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Starts true so Alipay is the default choice; only the two panel rows change it, and
     * onGetPreOrderBean reads it to pick the payment request.
     */
    private boolean isZhifuBaoPay = true;

    public OrderActivity() {
    }

    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("确认订单");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        addressRoot.setOnClickListener(this);
        ivPayClose.setOnClickListener(this);
        ivPaySure.setOnClickListener(this);
        payZhifubaoRoot.setOnClickListener(this);
        payWxRoot.setOnClickListener(this);
        tvOrderSure.setOnClickListener(this);
        noAddressRoot.setOnClickListener(this);

        // The same IWXAPI is used later by onGetWxBean, so it must be created and registered here
        // before any WeChat payment can be sent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        // The cart is read once here, so the item list and total are not refreshed on resume,
        // unlike the address block.
        initRecView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from AddressActivity after adding or changing an
        // address refreshes the block; with no default address the placeholder row shows instead,
        // and both rows open AddressActivity.
        if (DaoHelper.getInstance().getDefaultAddressBean() != null) {
            AddressBean addressBean = DaoHelper.getInstance().getDefaultAddressBean();
            addressRoot.setVisibility(View.VISIBLE);
            noAddressRoot.setVisibility(View.GONE);
            tvOrderAddressName.setText(addressBean.getU_UserName());
            tvOrderAddressAddress.setText(addressBean.getU_Address());
            tvOrderAddressTel.setText(addressBean.getU_Tel());
        } else {
            addressRoot.setVisibility(View.GONE);
            noAddressRoot.setVisibility(View.VISIBLE);
        }
    }

    private void initRecView() {
        mcommBeans = DaoHelper.getInstance().getCartBeansSelctFromSp();
        float total = 0;
        for (int i = 0; i < mcommBeans.size(); i++) {
            // getPrice is a string parsed here; a value that is not a number throws
            // NumberFormatException while the screen is being built.
            float price = Float.valueOf(mcommBeans.get(i).getPrice());
            total += mcommBeans.get(i).getNum() * price;
        }
        // Rounds to two decimals through hundredths: three items at "1.99" sum to about 5.97 in
        // float, which becomes round(597.0)/100.0 = 5.97; trailing zeros are dropped, so 5.50
        // shows as 5.5.
        tvOrderTotal.setText("￥" + Math.round(total * 100) / 100.0);
        rcShopGoods.setLayoutManager(new LinearLayoutManager(this));
        rcShopGoods.addItemDecoration(new ListItemDecoration(this, 1, getResources().getDrawable(R.drawable.shape_rv_divider)));
        adapter2 = new CommonRecyclerViewAdapter<CartBean>(this, mcommBeans) {

            @Override
            public void convert(CommonRecyclerViewHolder h, CartBean commBean, int position) {
                h.setText(R.id.item_tv_order_title, commBean.getTitle());
                h.setText(R.id.item_tv_order_desc, commBean.getDsr());
                h.setText(R.id.item_tv_order_catory, commBean.getCategory());
                h.setText(R.id.item_tv_order_catory2, commBean.getCategory2());
                h.setText(R.id.item_tv_order_money, "￥" + commBean.getPrice());
                h.setText(R.id.item_tv_cart_num, commBean.getNum()+"");
                ComApp.displayImg(OrderActivity.this, commBean.getPic(), R.drawable.bg_default_iv, (ImageView) h.getView(R.id.item_cart_iv));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_order;
            }

        };

        rcShopGoods.setAdapter(adapter2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.address_root:
            case R.id.no_address_root:
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.iv_pay_close:
                // Only hides the payment panel; the chosen method stays as it was for the next
                // time the panel opens.
                rlPayRoot.setVisibility(View.GONE);
                break;
            case R.id.pay_zhifubao_root:
                // The two rows act as a radio pair: each sets the flag and swaps both indicator
                // icons so exactly one shows as pressed.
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
                // The address is checked here rather than on the confirm tap, because
                // onGetPreOrderBean needs the default address id for either payment request.
                if (DaoHelper.getInstance().getDefaultAddressBean() != null) {
                    List<PreBean> preBeans = new ArrayList<>();
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        // Each PreBean pairs the quantity, as a string, with the item id; two cart
                        // items become a JSON array of two objects sent by getPreOrder.
                        preBeans.add(new PreBean(mcommBeans.get(i).getNum() + "",mcommBeans.get(i).getId()));
                    }
                    mPresenter.getPreOrder(new Gson().toJson(preBeans));
                } else {
                    showToast("请先添加收货地址");
                }

                break;
            case R.id.tv_order_sure:
                rlPayRoot.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onGetPreOrderBean(OrderListBean orderListBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            String sale = "";
            // More than one project gets a fixed cart subject; a single project uses its own name
            // as the payment subject.
            if (orderListBean.projects.size()>1) {
                sale = "购物车下单";
            } else {
                sale = orderListBean.projects.get(0).projectName;
            }
            // Saved so the failure path in mHandler can cancel this order by number after Alipay
            // returns.
            DaoHelper.getInstance().setOrderNum(orderListBean.orderId);
            if (isZhifuBaoPay) {
                // Alipay receives makePrice rounded to a whole number, e.g. "12.6" becomes "13",
                // together with the user's phone, the subject, the order id and the default
                // address id.
                mPresenter.onlineAliPay(DaoHelper.getInstance().getAttributionBean().getPhone(), sale, Math.round(Float.valueOf(orderListBean.makePrice))+"",
                        orderListBean.orderId, DaoHelper.getInstance().getDefaultAddressBean().getID());
            } else {
                // WeChat receives the amount rounded to a whole number first and only then
                // multiplied by 100, e.g. "12.6" becomes 13 and then "1300".
                mPresenter.getWxPay(Math.round(Float.valueOf(orderListBean.makePrice))*100 + "", orderListBean.orderId, DaoHelper.getInstance().getDefaultAddressBean().getID(), sale);
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetAliPayBean(AliPayBean aliPayBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            // Info is the order string handed unchanged to the Alipay SDK in payV2.
            payV2(aliPayBean.Info);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetWxBean(WxBean wxBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            // Builds the WeChat pay request from the server reply: prepay id from OrderNum, nonce
            // from Nostr, timestamp from Time and signature from Sign, with the fixed package
            // value the SDK uses for app payments.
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


    /**
     * 支付宝支付，在子线程中调起支付并把结果交给 mHandler
     */
    private void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the user leaves the Alipay flow, so it cannot run on the main
        // thread; the result Map is posted back with SDK_PAY_FLAG.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderActivity.this);
                // The second argument asks the SDK to show its own loading indicator while the
                // call blocks.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
