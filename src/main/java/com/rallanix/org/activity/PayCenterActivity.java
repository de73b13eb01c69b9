/*
 * Screen where the user enters a phone number and card password, which are checked here and sent
 * to PayPresenter.doPay. The presenter answers through the IPayView callbacks: a successful
 * payment stores the returned shop id and user name and then asks for all banners, and the screen
 * closes only when that banner request succeeds. onCreate also builds the promotional area from
 * banners cached by DaoHelper. It keeps only those with AdType 6 and shows the first one either as
 * an image or, for a .gif path, in a web view.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.utils.AndTextUtil;
import com.telrotro.andbase.widget.ClearEditText;
import com.rallanix.org.R;
import com.rallanix.org.presenters.PayPresenter;
import com.rallanix.org.utils.DensityUtil;
import com.rallanix.org.utils.RoundAngleImageView;
import com.rallanix.org.views.DialNetworkImageHolderView;
import com.rallanix.org.views.IPayView;
import com.rallanix.org.web.TinyWebView;
import com.rallanix.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class PayCenterActivity extends BaseActivity<IPayView, PayPresenter> implements View.OnClickListener,IPayView {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView ivRight;
    @BindView(R.id.layout_pay_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.layout_pay_banner_indicator)
    CircleIndicator mCircleIndicator;//banner指示器
    @BindView(R.id.edt_pay_account)
    ClearEditText edtPayAccount;
    @BindView(R.id.edt_pay_pay_password)
    ClearEditText edtPayPayPassword;
    @BindView(R.id.tv_pay_sure)
    TextView tvPaySure;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.iv_banner)
    RoundAngleImageView ivBanner;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.scale)
    TextView scale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paycenter);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        tvTitle.setText("兑购卡兑购");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        ivRight.setImageResource(R.drawable.iv_pay_scan);
        ivRight.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvPaySure.setOnClickListener(this);

        // Only ads with AdType 6 are kept; the image, the web view and the pager below all use
        // this filtered list.
        List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> datas2 = new ArrayList<>();
        for (int i=0;i<datas.size();i++){
            if (datas.get(i).AdType == 6){
                datas2.add(datas.get(i));
            }
        }

        if (datas2 != null && datas2.size()>0){
            // The first kept banner is loaded from BASE_URL plus its Path, with bg_default_iv
            // passed as the default drawable.
            ComApp.displayImg(this, ApiHelper.BASE_URL + datas2.get(0).Path, R.drawable.bg_default_iv, ivBanner);

            // Tapping opens the banner's Url in WebViewActivity; a banner with an empty Url makes
            // the tap do nothing.
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                        WebViewActivity.skip(PayCenterActivity.this,datas2.get(0).getUrl(),"");
                    }
                }
            });
        }
        // A first banner whose path ends in .gif is also loaded as a page in the web view, with
        // its progress bar hidden; otherwise the web view is hidden. The size check keeps get(0)
        // from running on an empty list.
        if (datas2.size()>0 && datas2.get(0).Path.endsWith(".gif")){
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressbaIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + datas2.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                        WebViewActivity.skip(PayCenterActivity.this,datas2.get(0).getUrl(),"");
                    }
                }
            });
        }else{
            progressWebview.setVisibility(View.GONE);
        }

        // The label holds two numbers joined by x: the screen width in pixels passed through
        // px2dip, reduced by 32 and passed back through dip2px, then 150 passed through dip2px.
        scale.setText(new DensityUtil(this).dip2px(new DensityUtil(this).px2dip(getResources().getDisplayMetrics().widthPixels)-32)+"x"+new DensityUtil(this).dip2px(150));
        // The pager gets the same filtered list, which may be empty; its page listener reacts to
        // nothing.
        mBannerView.setPages(new DialNetworkImageHolderView(), datas2)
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
        // Rotation starts with 5000 only when isTurning reports it is not already running, so a
        // running rotation is left as it is.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // The indicator is bound to the banner's inner ViewPager so that its dots follow that
        // pager's pages.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());

        // The account box starts filled with the phone from the stored attribution record; the
        // user can still edit it.
        edtPayAccount.setText(DaoHelper.getInstance().getAttributionBean().getPhone());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_icon:
                startActivity(new Intent(this,ScanCodeActivity2.class));
                break;
            case R.id.tv_pay_sure:
                // Because of the &&, the phone is checked only when the password is non-empty. A
                // bad phone therefore shows two toasts, the format one from checkPhone and then
                // this one, while an empty password shows only this one.
                if (!TextUtils.isEmpty(edtPayPayPassword.getText().toString().trim())&&checkPhone(edtPayAccount.getText().toString().trim())) {
                    showProgressBar("兑购中...");
                    mPresenter.doPay(edtPayAccount.getText().toString().trim(), edtPayPayPassword.getText().toString().trim());
                } else {
                    showToast("请输入正确的手机号或卡密");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only for a number accepted by isRightPhone; on a rejected number it shows its
     * own format toast before returning false.
     */
    protected boolean checkPhone(String phone) {
        boolean isValidPhoneNum = false;
        if (!isRightPhone(phone)) {
            showToast("号码格式不正确");
        } else {
            isValidPhoneNum = true;
        }
        return isValidPhoneNum;
    }
    private boolean isRightPhone(String phone) {
        //正确的手机号或固话
        String phoneRegularExpression = "(0\\d{2,3}\\d{7,8})|(1[3456789]\\d{9})";
        // The pattern allows a landline (0, then 2 to 3 digits, then 7 to 8 digits) or a mobile
        // (1, then one of 3 to 9, then nine digits); for example 13812345678 fits the mobile
        // branch.
        return AndTextUtil.patternRegexString(phoneRegularExpression, phone);
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    public void onGetPayResult(boolean isSuccess, String msg, String shopId, String userName) {
        // The progress shown before doPay is dismissed for both outcomes.
        dimissProgressBar();
        if(isSuccess){
            showToast(msg);
            // A successful payment writes its shop id and user name into the shared shop info
            // record and then requests a banner refresh; the screen is closed later in
            // onGetAllBanners, not here.
            DaoHelper.getInstance().getShopInfoBean().setID(shopId);
            DaoHelper.getInstance().getShopInfoBean().setUserName(userName);
            mPresenter.getAllBanner();
        }else showToast(msg);
    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> bannerBeanList, boolean isSuccess, String msg) {
        if (isSuccess){
            // A null or empty list leaves the cached banners as they were, yet the screen still
            // closes. A failed request does nothing, so the screen stays open with no message.
            if (bannerBeanList!=null && bannerBeanList.size()>0)DaoHelper.getInstance().saveBannersToSp(bannerBeanList);

            finish();
        }
    }
}
