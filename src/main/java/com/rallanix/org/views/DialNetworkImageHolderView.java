/*
 * Shows one banner slide. createView builds a single ImageView stretched with FIT_XY, and updateUI
 * loads a DialBannerBean's picture into that stored view, so createView must run first on each
 * holder. For AdType -1 the picture comes from getUrl() and that call sets no click listener. For
 * any other AdType the picture comes from Path, loaded as a GIF or a still image, and a tap opens
 * getUrl() in WebViewActivity.
 */
package com.rallanix.org.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evlaza.library_banner.view.BannerHolder;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.rallanix.org.R;
import com.rallanix.org.web.WebViewActivity;

public class DialNetworkImageHolderView implements BannerHolder<DialBannerBean> {
    /**
     * Set by createView and reused by every later updateUI on this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void updateUI(final Context context, final int position, final DialBannerBean data) {
        if (data.AdType == -1) {
            ComApp.displayImg(context, data.getUrl(), R.drawable.bg_default_iv, imageView);
        } else {
            // These are contains checks, not suffix or prefix tests. A Path of "/img/a.gif" loads
            // as a GIF from ApiHelper.BASE_URL + "/img/a.gif".
            if (data.Path.contains(".gif")) {
                if (data.Path.contains("http")) {
                    ComApp.displayGif(context, data.Path, R.drawable.bg_default_iv, imageView);
                } else {
                    ComApp.displayGif(context, ApiHelper.BASE_URL + data.Path, R.drawable.bg_default_iv, imageView);
                }
            } else {
                if (data.Path.contains("http")) {
                    ComApp.displayImg(context, data.Path, R.drawable.bg_default_iv, imageView);
                } else {
                    ComApp.displayImg(context, ApiHelper.BASE_URL + data.Path, R.drawable.bg_default_iv, imageView);
                }
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty URL leaves the tap doing nothing.
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        WebViewActivity.skip(context, data.getUrl(), "");
                    }
                }
            });
        }
    }
}
