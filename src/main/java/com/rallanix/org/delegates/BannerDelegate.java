/*
 * Binds a banner row in a multi-type RecyclerView list. isForViewType claims items that are
 * BannerAllBean with type 0, and onBindData fills the row's BannerView with the item's data pages
 * through NetworkImageHolderView. The page the user is on is written back into the item's curpos
 * and restored on every bind, so a rebound row reopens at the same page. Autoplay also depends on
 * the host fragment's user-visible hint.
 */
package com.rallanix.org.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.bean.BannerAllBean;
import com.telrotro.andbase.DisplayItemable;
import com.telrotro.andbase.adapterdelegates.AbsSampleAdapterDelegate;
import com.telrotro.andbase.adapterdelegates.RecyclerViewHolder;
import com.rallanix.org.R;
import com.rallanix.org.views.NetworkImageHolderView;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class BannerDelegate extends AbsSampleAdapterDelegate<BannerAllBean, DisplayItemable> {
    /**
     * Host fragment. It is read only for its user-visible hint when deciding whether to start
     * autoplay.
     */
    private Fragment mFragment;

    public BannerDelegate(Context context, Fragment fragment, int itemLayoutId, int viewType) {
        super(context, itemLayoutId, viewType);
        this.mFragment = fragment;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, int position, final BannerAllBean item) {
        BannerView mBannerView = holder.findViewById(R.id.layout_banner_bannerview);
        CircleIndicator mCircleIndicator = holder.findViewById(R.id.layout_banner_indicator);
        // The view holder is reused across binds, so listeners from an earlier item are removed
        // first. Otherwise an old listener would keep writing page positions into the previous
        // item's curpos.
        mBannerView.getViewPager().clearOnPageChangeListeners();
        mBannerView.setPages(new NetworkImageHolderView(), item.data)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        item.curpos = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        // Restores the saved page. For example, curpos 2 reopens the third page.
        mBannerView.setcurrentitem(item.curpos);
        // Starts a 5000 ms autoplay only when it is not already running and the host fragment is
        // visible to the user.
        if (!mBannerView.isTurning()&&mFragment.getUserVisibleHint())
            mBannerView.startTurning(5000);
        // The indicator is bound last, after the listener list was cleared above, so it follows
        // the pager with its new pages.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    @Override
    public boolean isForViewType(@NonNull List<DisplayItemable> items, int position) {
        // Matches only BannerAllBean with type 0; banner beans of any other type are not claimed
        // here.
        return items.get(position) instanceof BannerAllBean && ((BannerAllBean) items.get(position)).type == 0;
    }
}
