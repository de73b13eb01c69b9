/*
 * Runs a phone top-up screen. It shows a phone number with its province and city, a grid of top-up
 * options loaded through the presenter, and a panel for choosing Alipay or WeChat payment.
 * onActivityCreated wires the clicks, registers the WeChat API and asks the presenter for the
 * options. The presenter answers through the onGet callbacks, which start the chosen payment. The
 * Alipay result comes back from a worker thread through mHandler. State shared between these steps
 * is the check flags in mcommBeans, isZhifuBaoPay and OrderNum.
 */
package com.rallanix.org.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.OnlinePayBean;
import com.evlaza.library_comres.bean.WxBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallanix.org.R;
import com.rallanix.org.activity.PayCenterActivity2;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.alipay.PayResult;
import com.rallanix.org.presenters.OnlinePayPresenter;
import com.rallanix.org.views.IOnlinePayView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnlinePayFragment extends BaseFragment<IOnlinePayView, OnlinePayPresenter> implements View.OnClickListener, IOnlinePayView {
    @BindView(R.id.tv_online_pay_phonenumber)
    TextView tvOnlinePayPhonenumber;
    @BindView(R.id.tv_online_pay_phonenumber_adr)
    TextView tvOnlinePayPhonenumberAdr;
    @BindView(R.id.iv_online_pay_edit)
    RelativeLayout ivOnlinePayEdit;
    @BindView(R.id.rc_online_pay_list)
    RecyclerView rcOnlinePayList;
    @BindView(R.id.iv_online_pay_sure)
    TextView ivOnlinePaySure;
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
    TextView ivPaySure;
    @BindView(R.id.rl_pay_root)
    RelativeLayout rlPayRoot;
    /**
     * The adapter draws mcommBeans, the same list the item-click and pay-click handlers scan for
     * the checked option, so both must keep pointing at this one list instance.
     */
    CommonRecyclerViewAdapter<OnlinePayBean> adapter;
    List<OnlinePayBean> mcommBeans=new ArrayList<>();

    /**
     * Marks the message that payV2's worker thread posts to mHandler with the Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Selected payment method: true for Alipay, false for WeChat. It starts as Alipay and is
     * changed only by the two method rows in onClick.
     */
    private boolean isZhifuBaoPay = true;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only result status "9000" counts as success and closes the activity. Any
                    // other status shows a failure toast and reports the order in OrderNum to the
                    // presenter through getPayCancel.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        mPresenter.getPayCancel(OrderNum);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fg_online_pay, null);
        // Field injection must finish before onActivityCreated, which sets listeners on these
        // bound views.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * 微信对象
     */
    private IWXAPI api;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivOnlinePayEdit.setOnClickListener(this);
        ivOnlinePaySure.setOnClickListener(this);
        ivPayClose.setOnClickListener(this);
        payZhifubaoRoot.setOnClickListener(this);
        payWxRoot.setOnClickListener(this);
        ivPaySure.setOnClickListener(this);
        // Fills the header from the stored attribution, showing the address as "Province,City",
        // for example "Guangdong,Shenzhen".
        tvOnlinePayPhonenumber.setText(DaoHelper.getInstance().getAttributionBean().getPhone());
        tvOnlinePayPhonenumberAdr.setText(DaoHelper.getInstance().getAttributionBean().Province+","+DaoHelper.getInstance().getAttributionBean().City);
        initRecView();
        // The WeChat API is created and the app ID registered here, before onGetWxBean can call
        // api.sendReq.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");



        // The list is requested only after initRecView has created the adapter, because
        // onGetOnlinePayList calls adapter.notifyDataSetChanged.
        mPresenter.getOnlinePayList();
    }

    private void initRecView() {
        rcOnlinePayList.setLayoutManager(new GridLayoutManager(getActivity(),3));
        adapter=new CommonRecyclerViewAdapter<OnlinePayBean>(getActivity(),mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, OnlinePayBean commBean, int position) {
                // Shows face value and selling price, for example Money "50" and AliMoney "49.8"
                // give "50元" and "售价 49.8元".
                h.setText(R.id.item_pay_price,commBean.Money+"元");
                h.setText(R.id.item_pay_payprice,"售价 "+commBean.AliMoney+"元");
                // The checked option gets the pressed background and primary colour; every other
                // option is reset, because recycled holders keep the previous item's look.
                if (commBean.isCheck()){
                    ((LinearLayout)h.getView(R.id.root)).setBackground(getResources().getDrawable(R.drawable.bg_online_pay_press));
                    h.setTextColor(R.id.item_pay_price,getResources().getColor(R.color.colorPrimary2));
                    h.setTextColor(R.id.item_pay_payprice,getResources().getColor(R.color.colorPrimary2));
                }else {
                    ((LinearLayout)h.getView(R.id.root)).setBackground(getResources().getDrawable(R.drawable.bg_online_pay_normal));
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
                // Keeps a single selection: all flags are cleared, then only the tapped position
                // is set, and the whole grid is redrawn.
                for (int i = 0; i < mcommBeans.size(); i++) {
                    mcommBeans.get(i).setCheck(false);
                }
                mcommBeans.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Order number of the latest Alipay or WeChat order. It is set in onGetAliPayBean or
     * onGetWxBean and passed to getPayCancel when Alipay does not report success.
     */
    String OrderNum;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_online_pay_edit:
                View view = getLayoutInflater().inflate(R.layout.layout_edit, null);
                final EditText editText = (EditText) view.findViewById(R.id.edt);

                final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setIcon(R.mipmap.cause_logo)//设置标题的图片
                        .setTitle("提示")//设置对话框的标题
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
                                // The only check is a length of exactly 11 characters; any other
                                // length shows a toast and leaves the label and attribution
                                // unchanged.
                                if (editText.getText().toString().length() != 11) {
                                    ((PayCenterActivity2) getActivity()).showToast("手机号码格式不正确");
                                    return;
                                }
                                String content = editText.getText().toString();
                                // The new number replaces the label that the pay button later
                                // reads, and the attribution lookup is answered in
                                // onGetCheckResult.
                                tvOnlinePayPhonenumber.setText(content);
                                mPresenter.getCheckAccountResult(content);
                                dialog.dismiss();
                            }
                        }).create();//创建对话框
                dialog.show();
                break;
            case R.id.iv_online_pay_sure:
                // The confirm button only opens the payment panel; the close icon hides it again.
                rlPayRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_pay_close:
                rlPayRoot.setVisibility(View.GONE);
                break;
            case R.id.pay_zhifubao_root:
                // The two method rows act like radio buttons: each sets isZhifuBaoPay and swaps
                // the two selection icons.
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
                if (isZhifuBaoPay) {
                    // Finds the checked option (item clicks keep at most one); if none is checked,
                    // pressing pay does nothing.
                    OnlinePayBean onlinePayBean=null;
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        if (mcommBeans.get(i).isCheck()){
                            onlinePayBean=mcommBeans.get(i);
                        }
                    }
                    if (onlinePayBean!=null){
                        // The number sent is whatever the header label shows, whether loaded from
                        // storage or entered in the edit dialog.
                        mPresenter.onlineAliPay(tvOnlinePayPhonenumber.getText().toString(), 1, onlinePayBean.Money, onlinePayBean.AliMoney);
                    }
                } else {
                    OnlinePayBean onlinePayBean=null;
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        if (mcommBeans.get(i).isCheck()){
                            onlinePayBean=mcommBeans.get(i);
                        }
                    }
                    if (onlinePayBean!=null){
                        // 微信支付金额以分为单位
                        mPresenter.getWxPay(tvOnlinePayPhonenumber.getText().toString(),onlinePayBean.Money,"" + Math.round(Double.valueOf(onlinePayBean.AliMoney) * 100.0));
                    }
                }
                break;
        }
    }

    @Override
    protected OnlinePayPresenter createPresenter() {
        return new OnlinePayPresenter();
    }

    @Override
    public void onGetOnlinePayList(List<OnlinePayBean> onlinePayBeans, boolean isSuccess, String msg) {
        if (isSuccess){
            // Appends to whatever mcommBeans already holds, then redraws the grid.
            mcommBeans.addAll(onlinePayBeans);
            adapter.notifyDataSetChanged();
        }else {
            ((PayCenterActivity2)getActivity()).showToast(msg);
        }
    }

    @Override
    public void onGetAliPayBean(AliPayBean aliPayBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            // Starts the Alipay flow with the signed order string in Info, then records the order
            // number in the field and in DaoHelper.
            payV2(aliPayBean.Info);
            OrderNum = aliPayBean.OrderNum;
            DaoHelper.getInstance().setOrderNum(OrderNum);
        } else {
            ((PayCenterActivity2) getActivity()).showToast(msg);
        }
    }

    @Override
    public void onGetWxBean(WxBean wxBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            // The server's OrderNum is both stored as the current order and sent as the WeChat
            // prepay id. Nonce, timestamp and signature come from the server, while the package
            // value is fixed.
            OrderNum = wxBean.OrderNum;
            DaoHelper.getInstance().setOrderNum(OrderNum);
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
            ((PayCenterActivity2) getActivity()).showToast(msg);
        }
    }

    @Override
    public void onGetCheckResult(boolean isSuccess, String msg, AttributionBean attributionBean) {
        if (isSuccess) {
            // A successful lookup with no attribution shows the "not found" text instead of a
            // province and city.
            if (attributionBean!=null){
                tvOnlinePayPhonenumberAdr.setText(attributionBean .Province + "," + attributionBean.City);
            }else {
                tvOnlinePayPhonenumberAdr.setText("未找到归属地");
            }

        } else {
            ((PayCenterActivity2) getActivity()).showToast(msg);
        }
    }

    /**
     * 支付宝支付业务
     *
     */
    private void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the user leaves the Alipay screen, so it runs on a new
        // thread. The true argument asks the SDK to show its loading indicator, and the result map
        // goes to mHandler tagged SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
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
