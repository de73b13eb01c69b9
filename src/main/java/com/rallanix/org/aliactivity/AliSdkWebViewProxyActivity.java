/*
 * Shows a product page inside a WebView through the trade SDK and lets the user spend in-app
 * currency as a discount before going on to a purchase page. onCreate binds the views and picks
 * searchBean or commBean from the "search" extra. It asks ShopDetailPresenter for shop details and
 * opens the intent's "url" extra in the WebView. The presenter answers through onGetShopDetail,
 * which stores the purchase url and isPay, and through onGetDoPay and onGetLoginBean. The buy
 * button confirms by dialog and then either calls doDiscountPay or goes straight to getTaobaoCut,
 * which starts AliSdkWebViewProxyActivity2 with the stored url.
 */
package com.rallanix.org.aliactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.rallanix.org.R;
import com.rallanix.org.activity.BaseActivity;
import com.rallanix.org.presenters.ShopDetailPresenter;
import com.rallanix.org.utils.MyDialog;
import com.rallanix.org.views.IShopDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用手淘提供的WebView来做淘宝商品详情页
 */
public class AliSdkWebViewProxyActivity extends BaseActivity<IShopDetailView, ShopDetailPresenter> implements View.OnClickListener, IShopDetailView {

    @BindView(R.id.web_ali)
    WebView webView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_web_detail)
    TextView tvPayWebDetail;
    @BindView(R.id.pay_root)
    LinearLayout payRoot;
    @BindView(R.id.tool_web_root)
    LinearLayout toolWebRoot;

    /**
     * Set once in initView and used everywhere after to choose between searchBean and commBean.
     * The bean not chosen stays null.
     */
    private boolean isSearch;
    /**
     * Holds the value from the latest onGetShopDetail and stays false until the first reply
     * arrives.
     */
    private boolean isPay;
    GoodsBean commBean;
    GoodsBean searchBean;
    /**
     * The purchase page URL from the presenter. It is null until onGetShopDetail runs, and
     * getTaobaoCut passes it on as it stands.
     */
    private String url;
    private Map<String, String> exParams = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run first because it sets the content view and binds every field used
        // below. initParams has to run before AlibcTrade.show, which reads exParams.
        initView();
        initParams();
        payRoot.setBackground(getResources().getDrawable(R.color.colorPrimary2));

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID",
                "YOUR_TAOKE_PID", null);
        // The page shown here comes from the intent's "url" extra, not from the url field the
        // presenter fills in later.
        AlibcBasePage alibcBasePage = new AlibcPage(getIntent().getStringExtra("url"));
        // OpenType.H5 renders the page as H5 inside the bound webView rather than handing it to
        // another app.
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        AlibcTrade.show(this, webView, null, null,
                alibcBasePage, alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(TradeResult tradeResult) {
                        //打开电商组件，用户操作中成功信息回调。tradeResult：成功信息（结果类型：加购，支付；支付结果）
                        System.out.println(new Gson().toJson(tradeResult) + "---------------");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //打开电商组件，用户操作中错误信息回调。code：错误码；msg：错误信息
                        System.out.println(msg + "---------------");
                    }
                });
    }


    private void initView() {
        setContentView(R.layout.activity_web_ali);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that was just set.
        ButterKnife.bind(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        toolWebRoot.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        tvPayWebDetail.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));

        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品详情");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_black));

        tvPayWebDetail.setOnClickListener(this);

        // The matching bean extra ("searchinfo" or "taobaoinfo") must be present, since its TmID
        // is read on the next line.
        isSearch = getIntent().getBooleanExtra("search", false);
        if (isSearch) {
            searchBean = (GoodsBean) getIntent().getSerializableExtra("searchinfo");
            // A search result has no activity id, so the request passes an empty string in that
            // slot.
            mPresenter.getShopDetailInfo(searchBean.TmID, "", "0");
        } else {
            commBean = (GoodsBean) getIntent().getSerializableExtra("taobaoinfo");
            mPresenter.getShopDetailInfo(commBean.TmID, commBean.ActicityID, "0");
        }

        // Every opening of this screen adds one to both stored counters, so a stored 3 becomes 4.
        DaoHelper.getInstance().setGrade4Finished(DaoHelper.getInstance().getGrade4Finished() + 1);
        DaoHelper.getInstance().setGrade5Finished(DaoHelper.getInstance().getGrade5Finished() + 1);
    }


    @Override
    protected ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter();
    }

    private void initParams() {
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands activity results to the SDK's CallbackContext so that flows the SDK started, such
        // as login, can finish.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history. The activity closes only when there is no page
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        //退出sdk时，需要调destory方法，释放资源。
        AlibcTradeSDK.destory();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                this.finish();
                break;
            case R.id.tv_pay_web_detail:
                // An item already bought skips doDiscountPay. After the confirmation it opens the
                // purchase page directly.
                if (isPay) {
                    MyDialog myDialog = new MyDialog(AliSdkWebViewProxyActivity.this);
                    myDialog.showCommonDialog("提示", "您已经购买过此商品,此次操作不扣话币", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getTaobaoCut();
                        }
                    });
                } else {
                    if (isSearch) {
                        MyDialog myDialog = new MyDialog(AliSdkWebViewProxyActivity.this);
                        // The dialog states the same Discount amount on both sides. For example, a
                        // Discount of 5 asks to trade 5 of in-app currency for 5 cash. Confirming
                        // shows a progress bar, which onGetDoPay dismisses.
                        myDialog.showCommonDialog("提示", "确定用" + searchBean.Discount + "元话币抵扣" + searchBean.Discount + "元现金吗,将从您的账户余额中扣除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showProgressBar("抵扣中...");
                                mPresenter.doDiscountPay(searchBean.TmID, searchBean.Discount);
                            }
                        });
                    } else {
                        MyDialog myDialog = new MyDialog(AliSdkWebViewProxyActivity.this);
                        myDialog.showCommonDialog("提示", "确定用" + commBean.Discount + "元话币抵扣" + commBean.Discount + "元现金吗,将从您的账户余额中扣除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showProgressBar("抵扣中...");
                                mPresenter.doDiscountPay(commBean.TmID, commBean.Discount);
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    //登录
    public void login() {
        // Once SDK login succeeds, the stored LoginBean's TaobaoLogin string decides the next
        // step. The exact value "true" calls updateTaobao, and anything else calls bindTaobao.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(this, new AlibcLoginCallback() {
            @Override
            public void onSuccess() {
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")) {
                    mPresenter.updateTaobao();
                } else {
                    mPresenter.bindTaobao();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(AliSdkWebViewProxyActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void logout() {
        // A successful logout finishes this activity. onGetLoginBean relies on that after a failed
        // login reply.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(this, new LogoutCallback() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(AliSdkWebViewProxyActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onGetShopDetail(boolean isSuccess, String url, boolean isPay) {
        // url and isPay are stored even when the request fails. A failure disables the button, and
        // nothing in this class enables it again.
        this.url = url;
        this.isPay = isPay;
        if (isSuccess) {
            tvPayWebDetail.setText("立即购买");
        } else {
            tvPayWebDetail.setText("该活动已结束");
            tvPayWebDetail.setEnabled(false);
        }
    }

    @Override
    public void onGetDoPay(int code, String msg, String money) {
        dimissProgressBar();
        // Codes 0 and -4 both count as success and lead to the purchase page. Any other code only
        // shows the server's message.
        if (code == 0 || code == -4) {
            getTaobaoCut();
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground and also right after onCreate, so the first
        // launch sends two detail requests. Each reply refreshes url, isPay and the button.
        if (isSearch) {
            mPresenter.getShopDetailInfo(searchBean.TmID, "", "0");
        } else {
            mPresenter.getShopDetailInfo(commBean.TmID, commBean.ActicityID, "0");
        }
    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg) {
        // On success this repeats the discount confirmation used by the buy button. On failure it
        // shows msg and logs out 1500 ms later.
        if (isSuccess) {
            if (isSearch) {
                MyDialog myDialog = new MyDialog(AliSdkWebViewProxyActivity.this);
                myDialog.showCommonDialog("提示", "确定用" + searchBean.Discount + "元话币抵扣" + searchBean.Discount + "元现金吗,将从您的账户余额中扣除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressBar("抵扣中...");
                        mPresenter.doDiscountPay(searchBean.TmID, searchBean.Discount);
                    }
                });
            } else {
                MyDialog myDialog = new MyDialog(AliSdkWebViewProxyActivity.this);
                myDialog.showCommonDialog("提示", "确定用" + commBean.Discount + "元话币抵扣" + commBean.Discount + "元现金吗,将从您的账户余额中扣除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressBar("抵扣中...");
                        mPresenter.doDiscountPay(commBean.TmID, commBean.Discount);
                    }
                });
            }
        } else {
            showToast(msg);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    logout();
                }
            }, 1500);
        }

    }

    private void getTaobaoCut() {
        String taobaoUrl;
        if (isSearch) {
            taobaoUrl = "http://detail.tmall.com/item.htm?id=" + searchBean.TmID;
        } else {
            taobaoUrl = "http://detail.tmall.com/item.htm?id=" + commBean.TmID;
        }
        // The second activity reads the presenter's url under the same "url" extra key this
        // activity reads in onCreate.
        Intent webviewIntent = new Intent(this, AliSdkWebViewProxyActivity2.class).putExtra("url", url);
        startActivity(webviewIntent);
    }
}
