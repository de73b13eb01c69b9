/*
 * Shows one phone product that arrives in the launching Intent under "phonebean": an auto-turning
 * banner with its one image, its price, discount, colour and memory, and a bottom purchase panel
 * (payOrderRoot) that slides in and out. The "add to cart" and "buy" buttons both toggle the panel
 * and set isCart, and isCart decides what the panel's confirm button does. The quantity exists
 * only as the text of itemTvCartNum, changed by the plus and minus buttons and parsed back on
 * confirm. Confirm adds a CartBean to the stored cart list and makes the stored selection list
 * hold only that item, then shows a toast or opens OrderActivity.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.R;
import com.rallanix.org.utils.DensityUtil;
import com.rallanix.org.views.DialNetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class PhoneDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.shopdetai_banner)
    BannerView mBannerView;
    @BindView(R.id.shopdetai_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.item_goods_detail_price)
    TextView itemGoodsDetailPrice;
    @BindView(R.id.item_goods_detail_discount)
    TextView itemGoodsDetailDiscount;
    @BindView(R.id.item_goods_detail_title)
    TextView itemGoodsDetailTitle;
    @BindView(R.id.iv_goods_detail_back)
    RelativeLayout ivGoodsDetailBack;
    @BindView(R.id.item_goods_detail_add_cart)
    TextView itemGoodsDetailAddCart;
    @BindView(R.id.item_goods_detail_sure)
    TextView itemGoodsDetailSure;
    @BindView(R.id.iv_close_bottom)
    ImageView ivCloseBottom;
    @BindView(R.id.item_cart_iv)
    ImageView itemCartIv;
    @BindView(R.id.item_tv_cart_title)
    TextView itemTvCartTitle;
    @BindView(R.id.item_tv_cart_desc)
    TextView itemTvCartDesc;
    @BindView(R.id.item_tv_cart_money)
    TextView itemTvCartMoney;
    @BindView(R.id.item_iv_cart_del)
    ImageView itemIvCartDel;
    @BindView(R.id.item_tv_cart_num)
    TextView itemTvCartNum;
    @BindView(R.id.item_iv_cart_add)
    ImageView itemIvCartAdd;
    @BindView(R.id.tv_phone_color)
    TextView tvPhoneColor;
    @BindView(R.id.tv_phone_size)
    TextView tvPhoneSize;
    @BindView(R.id.tv_pay_order_sure)
    TextView tvPayOrderSure;
    @BindView(R.id.pay_order_root)
    RelativeLayout payOrderRoot;
    @BindView(R.id.scale)
    TextView scale;

    PhoneBean phoneBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_detail);
        ButterKnife.bind(this);
        // Nothing checks this for null, and initBanner and the text setters below all read
        // phoneBean, so the launching Intent must carry a serializable PhoneBean under
        // "phonebean".
        phoneBean = (PhoneBean) getIntent().getSerializableExtra("phonebean");
        initBanner();
        itemGoodsDetailPrice.setText("￥" + phoneBean.sellingPrice);
        // The discount is quotePrice minus sellingPrice, taken as doubles and rounded to the
        // nearest whole number. For example, quote 2999.5 and selling 2799.0 give 200.5, which
        // Math.round turns into 201.
        itemGoodsDetailDiscount.setText("可折扣:" + Math.round(Double.valueOf(phoneBean.quotePrice.doubleValue()) - Double.valueOf(phoneBean.sellingPrice.doubleValue())));
        itemGoodsDetailTitle.setText(phoneBean.projectName);
        ivGoodsDetailBack.setOnClickListener(this);
        itemGoodsDetailAddCart.setOnClickListener(this);
        itemGoodsDetailSure.setOnClickListener(this);
        ivCloseBottom.setOnClickListener(this);

        // The bottom panel repeats the product's image, title and price, so the purchase panel
        // needs no data of its own.
        ComApp.displayImg(this, phoneBean.prodSrc, R.drawable.bg_default_iv, itemCartIv);
        itemTvCartTitle.setText(phoneBean.projectName);
        itemTvCartMoney.setText("￥" + phoneBean.sellingPrice);
        itemIvCartDel.setOnClickListener(this);
        itemIvCartAdd.setOnClickListener(this);
        tvPayOrderSure.setOnClickListener(this);
        tvPayOrderSure.setBackground(getResources().getDrawable(R.color.colorPrimaryDark2));
        itemGoodsDetailAddCart.setBackground(getResources().getDrawable(R.color.colorPrimaryDark2));
        tvPhoneColor.setText(phoneBean.colourName);
        tvPhoneSize.setText(phoneBean.memoryName);
    }

    /**
     * Builds a banner list with one page, the product image prodSrc. It also writes the screen's
     * pixel width and the pixel size of 350dp into the scale label; at density 3 on a
     * 1080-pixel-wide screen, that reads "1080x1050".
     */
    private void initBanner() {
        List<DialBannerBean> datas = new ArrayList<>();
        datas.add(new DialBannerBean(phoneBean.prodSrc, -1));
        // The new DensityUtil is not kept. It is only created before the static dip2px call.
        new DensityUtil(this);
        scale.setText(getResources().getDisplayMetrics().widthPixels + "x" + DensityUtil.dip2px(350));
        // All three page-change callbacks are empty, so page changes trigger nothing in this
        // activity.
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
        // The isTurning check keeps a second call from starting turning again. The value 5000 is
        // the interval passed to startTurning.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // The indicator is attached after setPages, so it reads the pager after the page list is
        // set.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }


    /**
     * Slides the panel up from ten times its own height below to its resting place over 500 ms.
     * setFillAfter(true) holds it at the end position.
     */
    private void showDial() {

        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 10.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        translate.setDuration(500);
        translate.setFillAfter(true);
        payOrderRoot.startAnimation(translate);
        payOrderRoot.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse slide, from place to ten heights below. The panel is set to GONE right after the
     * animation starts, and setFillAfter(false) leaves no transformed state behind.
     */
    private void closeDial() {
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 10.0f);

        translate.setDuration(500);
        translate.setFillAfter(false);
        payOrderRoot.startAnimation(translate);
        payOrderRoot.setVisibility(View.GONE);
    }

    /**
     * Set by whichever header button opened the panel and read by the confirm button: true means
     * "add to cart", false means "buy now".
     */
    boolean isCart;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goods_detail_back:
                finish();
                break;
            case R.id.item_goods_detail_add_cart:
                isCart = true;
                // A second tap on the same button closes the panel instead of opening it again.
                if (payOrderRoot.getVisibility() == View.VISIBLE)
                    closeDial();
                else showDial();
                break;
            case R.id.item_goods_detail_sure:
                isCart = false;
                if (payOrderRoot.getVisibility() == View.VISIBLE)
                    closeDial();
                else showDial();
                break;

            case R.id.iv_close_bottom:
                closeDial();
                break;

            case R.id.item_iv_cart_del:
                // The quantity is read back from the label, so its text must always be a plain
                // integer. A value of 1 or less returns early and the count never drops below 1:
                // "3" becomes "2", and "1" stays "1".
                int in = Integer.valueOf(itemTvCartNum.getText().toString());
                if (in <= 1)
                    return;
                itemTvCartNum.setText("" + (in - 1));
                break;

            case R.id.item_iv_cart_add:
                // There is no upper limit, so each tap adds one.
                int inc = Integer.valueOf(itemTvCartNum.getText().toString());
                itemTvCartNum.setText("" + (inc + 1));
                break;

            case R.id.tv_pay_order_sure:

                // Reads, appends to and saves the stored cart list. An item already in the cart is
                // added again as a separate entry, with the quantity taken from the label.
                List<CartBean> cartBeans = DaoHelper.getInstance().getCartBeansFromSp();
                cartBeans.add(new CartBean(phoneBean.prodSpareId, phoneBean.projectName, phoneBean.prodSrc, phoneBean.colourName, phoneBean.memoryName, phoneBean.sellingPrice + "", "", Integer.valueOf(itemTvCartNum.getText().toString()), true));
                DaoHelper.getInstance().saveCartBeansToSp(cartBeans);

                // The selection list is cleared before the add, so after saving it holds exactly
                // this one item, whatever it held before.
                List<CartBean> cartBeans2 = DaoHelper.getInstance().getCartBeansSelctFromSp();
                cartBeans2.clear();
                cartBeans2.add(new CartBean(phoneBean.prodSpareId, phoneBean.projectName, phoneBean.prodSrc, phoneBean.colourName, phoneBean.memoryName, phoneBean.sellingPrice + "", "", Integer.valueOf(itemTvCartNum.getText().toString()), true));
                DaoHelper.getInstance().saveCartBeansSelctToSp(cartBeans2);

                // Both branches close the panel. Only the buy branch then opens OrderActivity.
                if (isCart) {
                    closeDial();

                    showToast("该物品已添加至购物车");
                } else {
                    closeDial();
                    startActivity(new Intent(this, OrderActivity.class));
                }
                break;
        }
    }
}
