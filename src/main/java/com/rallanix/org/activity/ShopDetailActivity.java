/*
 * Shows the detail screen for one goods item, read from the launching Intent: the "searchinfo"
 * extra when the "search" flag is true, otherwise "taobaoinfo". isSearch records which source was
 * used, and every later step reads that same bean. onCreate fills the banner, title, price,
 * discount and description, then asks the presenter for the item's status, and onResume repeats
 * that request. The presenter's answer arrives in onGetShopDetail, which stores the url and the
 * paid flag that the buy button depends on. The buy button either opens the stored url at once or
 * first confirms a discount payment, whose result comes back through onGetDoPay.
 */
package com.rallanix.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.rallanix.org.R;
import com.rallanix.org.presenters.ShopDetailPresenter;
import com.rallanix.org.utils.MyDialog;
import com.rallanix.org.views.DialNetworkImageHolderView;
import com.rallanix.org.views.IShopDetailView;
import com.rallanix.org.web.TinyWebView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Acts as the click listener for the back, details and buy views, and as the IShopDetailView that
 * receives the presenter's results.
 */
public class ShopDetailActivity extends BaseActivity<IShopDetailView, ShopDetailPresenter> implements View.OnClickListener,IShopDetailView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, through the matching _ViewBinding
     * class.
     */
    @BindView(R.id.shopdetai_banner)
    BannerView mBannerView;
    @BindView(R.id.shopdetai_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.item_goods_detail_price)
    TextView tvPrice;
    @BindView(R.id.item_goods_detail_oldprice)
    TextView tvOldprice;
    @BindView(R.id.item_goods_detail_discount)
    TextView tvDiscount;
    @BindView(R.id.iv_goods_detail_back)
    RelativeLayout ivBack;
    @BindView(R.id.item_goods_detail_title)
    TextView tvGoodsTitle;
    @BindView(R.id.item_goods_detail_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.item_goods_detail_todetail_root)
    LinearLayout tvGoodsTodetailRoot;
    @BindView(R.id.item_goods_detail_sure)
    TextView tvSure;
    /**
     * Picks which bean is live: when true only searchBean is read from the Intent, otherwise only
     * commBean, and the other one stays null.
     */
    private boolean isSearch;
    GoodsBean  commBean;
    GoodsBean  searchBean;
    /**
     * Set only in onGetShopDetail, then read by toTaoBaoDetail and by the buy-button branch.
     */
    private String url;
    private boolean isPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // Binding has to come after setContentView so the views exist, and before the listener
        // calls below, which use the bound fields.
        ButterKnife.bind(this);
        tvSure.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setOnClickListener(this);
        System.out.println(getIntent().getBooleanExtra("search", false));
        tvGoodsTodetailRoot.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        isSearch = getIntent().getBooleanExtra("search", false);
        //搜索数据
        if (isSearch) {
            searchBean= (GoodsBean) getIntent().getSerializableExtra("searchinfo");
            initBanner(true);
            // The leading character is a placeholder that the ImageSpan over range 0..1 draws as
            // the shop icon. For a Title of "Shoes" the text becomes the placeholder plus "Shoes",
            // and the icon covers only index 0.
            SpannableString spanText = new SpannableString("图" + searchBean.Title);
            Drawable d;
            if ("true".equals(searchBean.IsTmall)) {
                d = getResources().getDrawable(R.drawable.ic_item_goods_tianmao);
            } else {
                d = getResources().getDrawable(R.drawable.ic_item_goods_taobao);
            }
            // ImageSpan draws a drawable inside its bounds, so without this call the icon would
            // have no size; here it is 35 by 35 pixels.
            d.setBounds(0, 0, 35, 35);
            spanText.setSpan(new ImageSpan(d), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvGoodsTitle.append(spanText);
            tvPrice.setText("￥" + searchBean.Money);
            tvDiscount.setText("可折扣:" + searchBean.Discount);
            tvGoodsDesc.setText(searchBean.Introduce);
            // Search items pass an empty activity id, while goods items pass their ActicityID.
            mPresenter.getShopDetailInfo(searchBean.TmID, "", "0");
        }
        //商品数据
        else {
            commBean= (GoodsBean) getIntent().getSerializableExtra("taobaoinfo");
            initBanner(false);
            SpannableString spanText = new SpannableString("图" + commBean.Title);
            Drawable d;
            if ("true".equals(commBean.IsTmall)) {
                d = getResources().getDrawable(R.drawable.ic_item_goods_tianmao);
            } else {
                d = getResources().getDrawable(R.drawable.ic_item_goods_taobao);
            }
            d.setBounds(0, 0, 35, 35);
            spanText.setSpan(new ImageSpan(d), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvGoodsTitle.append(spanText);
            tvPrice.setText("￥" + commBean.Money);
            // The strike-through flag is ORed into the existing paint flags, so the flags already
            // set stay on; only the goods branch does this.
            tvOldprice.getPaint().setFlags(tvOldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvDiscount.setText("可折扣:" + commBean.Discount);
            tvGoodsDesc.setText(commBean.Introduce);
            mPresenter.getShopDetailInfo(commBean.TmID, commBean.ActicityID, "0");
          }
    }

    /**
     * Builds a one-page banner from the chosen bean's Pic, so it must run after that bean has been
     * read from the Intent. It then starts auto-turning at 5000 ms and attaches the indicator to
     * the banner's ViewPager.
     */
    private void initBanner(boolean isSearch) {
        List<DialBannerBean> datas = new ArrayList<>();
        if(isSearch){
        datas.add(new DialBannerBean(searchBean.Pic, -1));}
        else{
        datas.add(new DialBannerBean(commBean.Pic, -1));
        }

        mBannerView.setPages(new DialNetworkImageHolderView(), datas).addOnPageChangeListener(new ViewPager
                .OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        mBannerView.setcurrentitem(0);
        // The check means turning is only started when the banner is not already turning.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }


    @Override
    protected ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter();
    }


    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_goods_detail_todetail_root:
                String urls ;
                if (isSearch) {
                    // Builds the item page address from TmID; for example, TmID 123 gives the
                    // address ending in "?id=123".
                    urls = "http://detail.tmall.com/item.htm?id=" + searchBean.TmID;
                } else {
                    urls = "http://detail.tmall.com/item.htm?id=" + commBean.TmID;
                }
                // When the external app with this package is installed, the intent names its
                // detail activity explicitly. Otherwise a plain VIEW intent lets the system pick
                // any handler for the address.
                if (TinyWebView.isAppInstallen(this, "com.taobao.taobao")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(urls);
                    intent.setData(content_url);
                    intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(urls));
                    startActivity(intent);
                }
                break;
            case R.id.item_goods_detail_sure:
                //第一步判断 如果已经付费过
                            if(isPay){
                                new MyDialog(this).showCommonDialog("提示","您已经购买过此商品,此次操作不扣话币", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                       toTaoBaoDetail();
                                    }
                                });
                            }
                            else{
                                //搜索数据购买
                                if (isSearch) {
                                // Discount is shown as both the coin amount and the cash amount.
                                // Confirming shows a progress bar and sends doDiscountPay;
                                // onGetDoPay dismisses the bar when the result arrives.
                                new MyDialog(this).showCommonDialog("提示", "确定用" + searchBean.Discount + "元话币抵扣" + searchBean.Discount + "元现金吗,将从您的账户余额中扣除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showProgressBar("抵扣中...");
                                        mPresenter.doDiscountPay(searchBean.TmID,searchBean.Discount);
                                    }
                                });}
                    //商品数据购买
                    else {
                                    new MyDialog(this).showCommonDialog("提示", "确定用" + commBean.Discount + "元话币抵扣" + commBean.Discount + "元现金吗,将从您的账户余额中扣除", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            showProgressBar("抵扣中...");
                                            mPresenter.doDiscountPay(commBean.TmID,commBean.Discount);
                                        }
                                    });}
                            }
                break;
            case R.id.iv_goods_detail_back:
                finish();
                break;
        }
    }
    /**
     * Opens the AlibcLogin login screen and only shows a toast with the outcome.
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        //显示登陆
        alibcLogin.showLogin(this, new AlibcLoginCallback() {
            @Override
            public void onSuccess() {
                //登陆成功
                Toast.makeText(ShopDetailActivity.this,"登录成功 ",Toast.LENGTH_LONG).show();
                System.out.println();
            }

            @Override
            public void onFailure(int code, String msg) {
                //登陆失败
                Toast.makeText(ShopDetailActivity.this,"登录失败 ",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Logs out through AlibcLogin and shows a toast with the outcome.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(this, new LogoutCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(ShopDetailActivity.this,"登出成功 "  ,Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(ShopDetailActivity.this,"登录失败 ",Toast.LENGTH_LONG).show();
            }
                        });
    }
    private void toTaoBaoDetail() {
        showProgressBar("正在为您加载页面...");
                                if (TinyWebView.isAppInstallen(this, "com.taobao.taobao")) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(url.replace("https://", "taobao://"));
                                    intent.setData(content_url);
                                    intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                                    startActivity(intent);
                                    // The progress bar is dismissed right after startActivity in
                                    // both branches.
                                    dimissProgressBar();
                                } else {
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                    startActivity(intent);
                                    dimissProgressBar();
                                }

    }

    @Override
    public void onGetShopDetail(boolean isSuccess, String url,boolean isPay) {
        this.url = url;
        this.isPay = isPay;
        if (isSuccess){
            tvSure.setText("立即购买");
        }else {
            tvSure.setText("该活动已结束");
            tvSure.setEnabled(false);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSearch) {
            mPresenter.getShopDetailInfo(searchBean.TmID, "", "0");
        } else {
            mPresenter.getShopDetailInfo(commBean.TmID, commBean.ActicityID, "0");
        }
    }

    @Override
    public void onGetDoPay(int code, String msg, String money) {
        dimissProgressBar();
    // Result codes 0 and -4 both open the item page; any other code only shows the message as a
    // toast.
    if(code==0||code==-4){
      toTaoBaoDetail();
    }else{
        showToast(msg);

    }
    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg) {

    }


}
