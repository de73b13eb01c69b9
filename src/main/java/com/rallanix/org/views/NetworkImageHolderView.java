package com.rallanix.org.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evlaza.library_banner.view.BannerHolder;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.AdvBean;
import com.rallanix.org.R;
import com.rallanix.org.web.WebViewActivity;

/**
 * Banner page holder for an AdvBean: shows BASE_URL + Logo full size and opens Url, titled with
 * the ad text, on tap.
 */
public class NetworkImageHolderView implements BannerHolder<AdvBean> {
    /**
     * Set in createView and reused by updateUI, so createView must run first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void updateUI(final Context context, final int position, final AdvBean data) {
        // Logo is a path on the API host, as in the ad grids.
        ComApp.displayImg(context, ApiHelper.BASE_URL + data.Logo, R.drawable.bg_default_iv, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有链接的广告只展示
                if (!TextUtils.isEmpty(data.Url)) {
                    WebViewActivity.skip(context, data.Url, data.getText());
                }
            }
        });
    }
}
