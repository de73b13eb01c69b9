/*
 * Runs a recharge-card page that redeems a card password for a phone number. On setup it shows
 * cached banners with AdType 6 as a static image, a GIF web view and an auto-turning carousel, and
 * pre-fills the stored phone number. Submitting validates both fields, shows a progress bar and
 * calls presenter.doPay. A successful result updates the stored shop info, then refreshes the
 * banners, and the activity closes only after that refresh succeeds.
 */
package com.rallanix.org.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.telrotro.andbase.utils.AndTextUtil;
import com.telrotro.andbase.widget.ClearEditText;
import com.rallanix.org.R;
import com.rallanix.org.activity.PayCenterActivity2;
import com.rallanix.org.presenters.PayPresenter;
import com.rallanix.org.utils.RoundAngleImageView;
import com.rallanix.org.views.DialNetworkImageHolderView;
import com.rallanix.org.views.IPayView;
import com.rallanix.org.web.TinyWebView;
import com.rallanix.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 充值卡支付页面
 */
public class PayCardFragment extends BaseFragment<IPayView, PayPresenter> implements View.OnClickListener, IPayView {
    @BindView(R.id.edt_pay_account)
    ClearEditText edtPayAccount;
    @BindView(R.id.edt_pay_pay_password)
    ClearEditText edtPayPayPassword;
    @BindView(R.id.tv_pay_sure)
    TextView tvPaySure;

    @BindView(R.id.layout_pay_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.layout_pay_banner_indicator)
    CircleIndicator mCircleIndicator;

    @BindView(R.id.iv_banner)
    RoundAngleImageView ivBanner;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;

    /**
     * Kept so onDestroyView can release the view bindings made in onCreateView.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fg_pay_card, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after unbind keeps a later onDestroyView from unbinding a second time,
        // which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvPaySure.setOnClickListener(this);

        List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> datas2 = new ArrayList<>();

        // Keeps only cached banners with AdType 6; every image, web view and carousel below uses
        // this filtered list.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).AdType == 6) {
                datas2.add(datas.get(i));
            }
        }


        // datas2 is never null here, so only the size check matters. The first banner's image is
        // shown, and a tap opens its URL only when the URL is non-empty.
        if (datas2 != null && datas2.size() > 0) {
            ComApp.displayImg(getActivity(), datas2.get(0).Path, R.drawable.bg_default_iv, ivBanner);
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                        WebViewActivity.skip(getActivity(), datas2.get(0).getUrl(), "");
                    }
                }
            });
        }

        // A first banner whose path ends in ".gif" is loaded into the web view from BASE_URL plus
        // the relative path, with the progress bar hidden; otherwise the web view is hidden.
        if (datas2.size() > 0 && datas2.get(0).Path.endsWith(".gif")) {
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressbaIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + datas2.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                        WebViewActivity.skip(getActivity(), datas2.get(0).getUrl(), "");
                    }
                }
            });
        } else {
            progressWebview.setVisibility(View.GONE);
        }

        System.out.println(new Gson().toJson(datas2));

        // All filtered banners feed the carousel; the page listener methods are empty.
        mBannerView.setPages(new DialNetworkImageHolderView(), datas2).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Starts at the first page and turns pages every 5000 ms, unless turning is already
        // running.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // The dot indicator follows the carousel's own ViewPager.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
        edtPayAccount.setText(DaoHelper.getInstance().getAttributionBean().getPhone());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_sure:
                // An empty password short-circuits to the generic toast. Otherwise checkPhone
                // runs; with an invalid number it shows its own toast and then this one as well.
                // For example, "12345" with a password gives both toasts.
                if (TextUtils.isEmpty(edtPayPayPassword.getText().toString().trim()) || !checkPhone(edtPayAccount.getText().toString().trim())) {
                    ((PayCenterActivity2)getActivity()).showToast("请输入正确的手机号或卡密");
                    return;
                }
                ((PayCenterActivity2) getActivity()).showProgressBar("兑购中...");
                mPresenter.doPay(edtPayAccount.getText().toString().trim(), edtPayPayPassword.getText().toString().trim());
                break;
        }
    }

    /**
     * 手机号验证
     */
    protected boolean checkPhone(String phone) {
        // Shows its own format toast before returning false, so callers do not need to report the
        // bad number themselves.
        if (!isRightPhone(phone)) {
            ((PayCenterActivity2)getActivity()).showToast("号码格式不正确");
            return false;
        }
        return true;
    }

    private boolean isRightPhone(String phone) {
        // Accepts either 0 plus 2–3 digits plus 7–8 digits, or 1 then 3 to 9 then 9 more digits.
        // "13812345678" and "17012345678" pass.
        return AndTextUtil.patternRegexString("(0\\d{2,3}\\d{7,8})|(1[3456789]\\d{9})", phone);
    }


    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }


    @Override
    public void onGetPayResult(boolean isSuccess, String msg, String shopId, String name) {
        ((PayCenterActivity2) getActivity()).dimissProgressBar();
        if (isSuccess) {
            ((PayCenterActivity2)getActivity()).showToast(msg);
            // The new shop id and user name are written into the stored shop info before the
            // banner refresh starts; closing is left to onGetAllBanners.
            DaoHelper.getInstance().getShopInfoBean().setID(shopId);
            DaoHelper.getInstance().getShopInfoBean().setUserName(name);
            mPresenter.getAllBanner();
        } else {
            ((PayCenterActivity2)getActivity()).showToast(msg);
        }
    }


    @Override
    public void onGetAllBanners(List<DialBannerBean> bannerBeanList, boolean isSuccess, String msg) {
        if (isSuccess) {
            // Only a non-empty list replaces the cache, so an empty result keeps the old banners.
            // The activity closes on any successful refresh, but stays open when the refresh
            // fails.
            if (bannerBeanList != null && bannerBeanList.size() > 0) {
                DaoHelper.getInstance().saveBannersToSp(bannerBeanList);
            }
            ((PayCenterActivity2) getActivity()).finish();
        }
    }
}
