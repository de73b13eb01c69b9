/*
 * Shows one product's details from the FxhShopGoodsBean passed as the serializable extra
 * "fxhgooddsbean". onCreate reads the bean, builds a single-page banner from its thumbnail and
 * fills the text fields. It loads a detail page in the web view only when the bean has content.
 * The back area finishes the activity, and the buy button only shows a toast. onDestroy tears the
 * web view down before calling the superclass.
 */
package com.rallanix.org.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.FxhShopGoodsBean;
import com.rallanix.org.R;
import com.rallanix.org.views.DialNetworkImageHolderView;
import com.rallanix.org.web.TinyWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

public class FxhGoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fxh_iv_goods_detail_back)
    RelativeLayout fxhIvGoodsDetailBack;
    @BindView(R.id.fxh_shopdetai_banner)
    BannerView mBannerView;
    /**
     * cicleIndicator为底部显示的小圆点
     */
    @BindView(R.id.fxh_shopdetai_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.fxh_item_goods_detail_title)
    TextView fxhItemGoodsDetailTitle;
    @BindView(R.id.fxh_item_goods_detail_price)
    TextView fxhItemGoodsDetailPrice;
    @BindView(R.id.fxh_item_goods_detail_salenumber)
    TextView fxhItemGoodsDetailSalenumber;
    @BindView(R.id.fxh_item_goods_detail_weight)
    TextView fxhItemGoodsDetailWeight;
    @BindView(R.id.fxh_item_goods_detail_ordernumber)
    TextView fxhItemGoodsDetailOrdernumber;
    @BindView(R.id.fxh_item_goods_detail_creattime)
    TextView fxhItemGoodsDetailCreattime;
    @BindView(R.id.fxh_tv_isreturn)
    TextView fxhTvIsreturn;
    @BindView(R.id.fxh_item_goods_detail_sure)
    TextView fxhItemGoodsDetailSure;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    /**
     * Read once in onCreate; initBanner and every text field below read it without a null check,
     * so the extra must be present.
     */
    FxhShopGoodsBean fxhShopGoodsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxh_goods_detail);
        ButterKnife.bind(this);
        fxhShopGoodsBean = (FxhShopGoodsBean) getIntent().getSerializableExtra("fxhgooddsbean");
        // initBanner has to run after the bean is read, because it uses the bean's Thumb.
        initBanner();
        fxhItemGoodsDetailTitle.setText(fxhShopGoodsBean.Title);
        fxhItemGoodsDetailPrice.setText("￥" + fxhShopGoodsBean.MarketPrice);
        fxhItemGoodsDetailSalenumber.setText("仅剩" + fxhShopGoodsBean.Total + "件");
        fxhItemGoodsDetailWeight.setText("产品重量" + fxhShopGoodsBean.Weight);
        fxhItemGoodsDetailOrdernumber.setText("商品编号" + fxhShopGoodsBean.Goodssn);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Takes characters 6 to 18 of CreateTime (13 characters), parses them as epoch
        // milliseconds and formats the result as "yyyy-MM-dd HH:mm". A string shorter than 19
        // characters throws StringIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        fxhItemGoodsDetailCreattime.setText("上架时间：" + df.format(Long.valueOf(fxhShopGoodsBean.CreateTime.substring(6, 19))));
        // CannotRefund "true" means no returns, so returns are allowed only when it is not
        if (!"true".equals(fxhShopGoodsBean.CannotRefund)) {
            fxhTvIsreturn.setText("允许退货");
        } else {
            fxhTvIsreturn.setText("不允许退货");
        }
        // Content only decides whether the web view shows. The page loaded is built from the base
        // URL, a fixed path and the bean's ID, not from Content.
        if (!TextUtils.isEmpty(fxhShopGoodsBean.Content)) {
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressbaIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + "OIDHBSOIDS/Detail?id=" + fxhShopGoodsBean.ID);
        } else {
            progressWebview.setVisibility(View.GONE);
        }
        fxhIvGoodsDetailBack.setOnClickListener(this);
        fxhItemGoodsDetailSure.setOnClickListener(this);
    }

    private void initBanner() {
        List<DialBannerBean> datas = new ArrayList<>();
        // A single entry gives the banner exactly one page, so the indicator shows one dot.
        datas.add(new DialBannerBean(fxhShopGoodsBean.Thumb, -1));
        mBannerView.setPages(new DialNetworkImageHolderView(), datas)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Turning starts at 5000 ms here, even though there is only one page.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // Attached after setPages, so the indicator reads the banner's ViewPager with its page in
        // place.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fxh_iv_goods_detail_back:
                finish();
                break;
            case R.id.fxh_item_goods_detail_sure:
                // The buy button only shows a toast; no purchase request is made here.
                showToast("立即购买");
                break;

        }
    }

    @Override
    public void onDestroy() {
        // The web view's child views are removed and the view is destroyed before super.onDestroy.
        // Nulling the field makes a repeat call skip this block.
        if (progressWebview != null) {
            progressWebview.removeAllViews();
            progressWebview.destroy();
            progressWebview = null;
        }
        super.onDestroy();
    }
}
