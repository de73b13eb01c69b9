/*
 * Runs the call-back screen for the number passed in the intent extra "phone_number". onCreate
 * reads the stored banners and keeps only those with AdType 2. If the first kept banner's path
 * ends in ".gif", it is shown in a web view, and all kept banners feed the auto-turning banner.
 * onCreate then asks the presenter to dial. The presenter answers through onGetDailResult, which
 * either shows city and operator or shows the failure message. Tapping the hang-up image only
 * finishes the activity.
 */
package com.rallanix.org.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.R;
import com.rallanix.org.presenters.CallBackPresenter;
import com.rallanix.org.utils.DensityUtil;
import com.rallanix.org.views.DialNetworkImageHolderView;
import com.rallanix.org.views.ICallBackView;
import com.rallanix.org.web.TinyWebView;
import com.rallanix.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 回拨界面
 */
public class DialBackActivity extends BaseActivity<ICallBackView, CallBackPresenter> implements View.OnClickListener, ICallBackView {

    @BindView(R.id.tv_callback_phone)
    TextView tvCallbackPhone;
    @BindView(R.id.tv_callback_address)
    TextView tvCallbackAddress;
    /**
     * Set from the intent in onCreate, before it is shown and before the dial request uses it.
     */
    private String phone_number;
    @BindView(R.id.layout_callback_banner_bannerview)
    BannerView mBannerView;
    /**
     * cicleIndicator为底部显示的小圆点
     */
    @BindView(R.id.layout_callback_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.iv_callback_handup)
    ImageView ivCallbackHandup;
    @BindView(R.id.tv_toast)
    TextView tvToast;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.scale)
    TextView scale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dail_back);
        // Binding must follow setContentView, so that every annotated field resolves from the
        // inflated layout before the code below uses it.
        ButterKnife.bind(this);
        /**
         * 初始化广告
         */
        List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        // Holds the AdType 2 banners in their stored order. It is final so the click listener
        // below can read it after onCreate returns.
        final List<DialBannerBean> datas2 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).AdType == 2) {
                datas2.add(datas.get(i));
            }
        }
        // The size test comes first, so get(0) is never reached on an empty list. With no type-2
        // banners, the web view is simply hidden.
        if (datas2.size()>0&&datas2.get(0).Path.endsWith(".gif")) {
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressbaIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + datas2.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on an ad without a link does nothing; only a non-empty URL opens
                    // WebViewActivity.
                    if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                        WebViewActivity.skip(DialBackActivity.this, datas2.get(0).getUrl(), "");
                    }
                }
            });
        }else{
            progressWebview.setVisibility(View.GONE);
        }
        // Shows the screen width in pixels and 255dp converted to pixels, joined by "x". For
        // example, a 1080 px wide screen gives text starting "1080x".
        scale.setText(getResources().getDisplayMetrics().widthPixels + "x" + new DensityUtil(this).dip2px(255));
        // The banner gets every type-2 entry, including the one also shown as a gif above. The
        // page listener methods are left empty.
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
        mBannerView.setcurrentitem(0);
        // The isTurning guard keeps a second start from being issued. Pages advance every 5000 ms.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }

        // The indicator is attached after the pages are set, so it reads the banner's own
        // ViewPager with its pages in place.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
        phone_number = getIntent().getStringExtra("phone_number");
        tvCallbackPhone.setText(phone_number);

        ivCallbackHandup.setOnClickListener(this);
        // The dial request comes last, after the views it updates are bound and the number is
        // shown. Its answer comes back through onGetDailResult.
        mPresenter.doDial(phone_number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_callback_handup:
                finish();
                break;
        }
    }


    @Override
    public void onGetDailResult(boolean isSuccess, String msg, AttributionBean attributionBean) {
        if (isSuccess) {
            if (attributionBean != null) {
                tvCallbackAddress.setText(attributionBean.City + " " + attributionBean.Operator);
            }
        } else {
            tvToast.setText(msg + "...");
        }
    }

    @Override
    protected CallBackPresenter createPresenter() {
        return new CallBackPresenter();
    }
}
