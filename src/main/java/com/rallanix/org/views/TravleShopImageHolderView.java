package com.rallanix.org.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evlaza.library_banner.view.BannerHolder;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.TravleBean;
import com.rallanix.org.R;
import com.rallanix.org.activity.TravleDetailActivity;

/**
 * Banner page holder for the current travel offers: shows ImgPath full size and opens the offer's
 * detail page on tap.
 */
public class TravleShopImageHolderView implements BannerHolder<TravleBean> {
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
    public void updateUI(final Context context, final int position, final TravleBean data) {
        // ImgPath is a full URL, as in the travel lists.
        ComApp.displayImg(context, data.ImgPath, R.drawable.bg_default_iv, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TravleDetailActivity reads the bean under "travleBean".
                context.startActivity(new Intent(context, TravleDetailActivity.class).putExtra("travleBean", data));
            }
        });
    }
}
