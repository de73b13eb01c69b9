/*
 * Shows a travel listing screen with three parts: a banner built from cached ads, and a presenter
 * response that fills a swipeable carousel, a second auto-turning banner and a paged two-column
 * grid. onCreate binds views, sets up the banner, grid and carousel adapter, then asks the
 * presenter for page 1. The presenter answers through onGetTravleShop, which rebuilds whichever of
 * the three lists is non-null. The page and type fields are shared between the pull listener and
 * that callback, so a failed load-more can step the page back. Tapping a grid item or a carousel
 * card opens the detail screen with that TravleBean.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.MyHeaderNoStatusView4;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.adapter.HomeShufAdapter;
import com.rallanix.org.presenters.TravleShopPresenter;
import com.rallanix.org.utils.AlphaScrollView;
import com.rallanix.org.utils.SpaceItemDecoration;
import com.rallanix.org.views.DialNetworkImageHolderView;
import com.rallanix.org.views.ITravleShopView;
import com.rallanix.org.views.TravleShopImageHolderView;
import com.rallanix.org.web.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 商品
 */

public class TravleShopActivity extends BaseActivity<ITravleShopView, TravleShopPresenter> implements View.OnClickListener, ITravleShopView {
    @BindView(R.id.layout_travle_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.travle_cate_root_1)
    LinearLayout travleCateRoot1;
    @BindView(R.id.travle_cate_root_2)
    LinearLayout travleCateRoot2;
    @BindView(R.id.vp_travle_home_shuf)
    ViewPager vpHomeShuf;
    @BindView(R.id.rl_travle_home_shuf)
    RelativeLayout rlTravleHomeShuf;
    @BindView(R.id.rc_travle_shop_list)
    RecyclerView rcTravleShopList;
    @BindView(R.id.alphaScrollView)
    AlphaScrollView alphaScrollView;
    @BindView(R.id.spr)
    SpringView springView;

    /** SearchView **/
    @BindView(R.id.iv_travle_search_back)
    ImageView ivTravleSearchBack;
    @BindView(R.id.rl_travle_search_shopping)
    LinearLayout rlTravleSearchShopping;
    @BindView(R.id.main_travle_search_root)
    LinearLayout mainTravleSearchRoot;
    @BindView(R.id.layout_travle_banner_current)
    BannerView mBannerCurrent;

    /**
     * Built in onCreate over mShufImages, which onGetTravleShop refills and then notifies.
     */
    private HomeShufAdapter mShufAdapter;

    CommonRecyclerViewAdapter<TravleBean> adapter;
    @BindView(R.id.item_travle_go_left)
    ImageView itemTravleGoLeft;
    @BindView(R.id.item_travle_go_right)
    ImageView itemTravleGoRight;

    /**
     * Next page to request; reset to 1 on refresh, incremented on load-more, and decremented again
     * when a load-more fails.
     */
    int page = 1;
    /**
     * Set to 1 on refresh and 2 on load-more; it is passed to the presenter and tells the failure
     * branch whether to roll back the page.
     */
    int type = 1;

    /**
     * Pull-down restarts at page 1; pull-up asks for the following page, whose items
     * onGetTravleShop appends instead of replacing.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            type = 1;
            mPresenter.getTravleShop(type, page, "");
        }

        @Override
        public void onLoadmore() {
            page++;
            type = 2;
            mPresenter.getTravleShop(type, page, "");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_shop);
        ButterKnife.bind(this);
        ivTravleSearchBack.setOnClickListener(this);
        rlTravleSearchShopping.setOnClickListener(this);

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        MyHeaderNoStatusView4 myHeader = new MyHeaderNoStatusView4(this);
        springView.setHeader(myHeader);
        springView.setFooter(new DefaultFooter(this));
        // The scroll view gets the search bar and the top banner; the bar's background alpha is
        // then set to 0 (fully transparent on the 0 to 255 scale).
        alphaScrollView.findToorbarAndHeadPic(mainTravleSearchRoot, mBannerView);
        mainTravleSearchRoot.getBackground().setAlpha(0);
        initBanner();
        initCommRecView();

        // mShufImages is a field with an initializer, so it already holds an empty list here even
        // though it is declared further down.
        mShufAdapter = new HomeShufAdapter(mShufImages);
        vpHomeShuf.setAdapter(mShufAdapter);
        vpHomeShuf.addOnPageChangeListener(mShufAdapter);
        // Keeps up to five pages on each side of the current one attached, so the inflated
        // carousel cards are not torn down while swiping.
        vpHomeShuf.setOffscreenPageLimit(5);

        // Touches anywhere on the surrounding layout are passed to the pager, so a swipe outside
        // the pager's own bounds still moves the carousel.
        rlTravleHomeShuf.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vpHomeShuf.dispatchTouchEvent(event);
            }
        });

        travleCateRoot1.setOnClickListener(this);
        travleCateRoot2.setOnClickListener(this);

        // First load uses the field defaults, type 1 and page 1.
        mPresenter.getTravleShop(type, page, "");
    }

    List<TravleBean> mDatas = new ArrayList<>();
    /**
     * Two-column grid over mDatas with 10 as the item spacing; the adapter and the click handler
     * both index into the same mDatas list.
     */
    private void initCommRecView() {
        rcTravleShopList.setLayoutManager(new GridLayoutManager(this, 2));
        rcTravleShopList.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<TravleBean>(this, mDatas) {
            @Override
            public void convert(CommonRecyclerViewHolder h, TravleBean commBean, int position) {
                h.setText(R.id.item_travle_title, commBean.Title);
                // Shows the part after the first "|"; with no "|" indexOf gives -1, so the
                // substring starts at 0 and the whole Area is shown.
                h.setText(R.id.item_travle_address, commBean.Area.substring(commBean.Area.indexOf("|") + 1));
                SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd", Locale.CHINA);
                // Characters at index 6 to 18 (13 characters) are parsed as a long and formatted
                // as milliseconds since the epoch in yy/MM/dd. A CreateTime shorter than 19
                // characters or with non-digits there throws.
                h.setText(R.id.item_travle_time, df.format(Long.valueOf(commBean.CreateTime.substring(6, 19))));
                ComApp.displayImg(TravleShopActivity.this, commBean.ImgPath, R.drawable.bg_default_iv, (ImageView) h.getView(R.id.item_travle_url));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_travle_good_grid;
            }
        };
        rcTravleShopList.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes mDatas, which stays in step with the adapter because every
                // change to it is followed by notifyDataSetChanged.
                startActivity(new Intent(TravleShopActivity.this, TravleDetailActivity.class).putExtra("travleBean", mDatas.get(position)));
            }
        });

    }

    /**
     * Keeps only cached banners whose AdType is 11, shows them from the first page and starts
     * auto-turning every 5000 ms unless already turning.
     */
    private void initBanner() {
        List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        List<DialBannerBean> datas2 = new ArrayList<DialBannerBean>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).AdType == 11) {
                datas2.add(datas.get(i));
            }
        }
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
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
    }

    /**
     * Dispatches on the clicked view's id: the two category blocks open the list screen or a web
     * page, the back icon closes this screen and the search bar opens the search screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travle_cate_root_1:
                startActivity(new Intent(this, TravleListActivity.class));
                break;
            case R.id.travle_cate_root_2:
                WebViewActivity.skip(this, "http://m.tours.example/706/zhoubian", "周边游");
                break;
            case R.id.iv_travle_search_back:
                finish();
                break;
            case R.id.rl_travle_search_shopping:
                startActivity(new Intent(this, TravleSearchActivity.class));
                break;
        }
    }

    @Override
    protected TravleShopPresenter createPresenter() {
        return new TravleShopPresenter();
    }

    private List<View> mShufImages = new ArrayList<>();//滚动图列表
    /**
     * Runs for both refresh and load-more, so the pull indicator is stopped first, whatever the
     * outcome. Each of rm, current and info is applied only when non-null, so a response can
     * update some sections and leave the others as they were.
     */
    @Override
    public void onGetTravleShop(List<TravleBean> rm, List<TravleBean> current, List<TravleBean> info, boolean isSuccess, String msg, int code) {
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            if (rm != null) {
                // The carousel is rebuilt from scratch: one inflated card per rm entry, padded by
                // the adapter's static paddings and bound the same way as a grid item.
                mShufImages.clear();
                for (int i = 0; i < rm.size(); i++) {
                    View root = LayoutInflater.from(this).inflate(R.layout.item_rm_travle, null);
                    root.setPadding(HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding, HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding);
                    ImageView iv = (ImageView) root.findViewById(R.id.item_rm_travle_iv);
                    ComApp.displayImg(this, rm.get(i).ImgPath, R.drawable.bg_default_iv, iv);
                    TextView tvTitle = (TextView) root.findViewById(R.id.item_rm_travle_title);
                    TextView tvAddress = (TextView)root.findViewById(R.id.item_rm_travle_address);
                    TextView tvTime = (TextView)root.findViewById(R.id.item_rm_travle_time);
                    tvTitle.setText(rm.get(i).Title);
                    int index = rm.get(i).Area.indexOf("|");
                    tvAddress.setText(rm.get(i).Area.substring(index + 1));
                    SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd", Locale.CHINA);
                    tvTime.setText(df.format(Long.valueOf(rm.get(i).CreateTime.substring(6, 19))));
                    // Copied to a final local so each card's click listener opens its own bean,
                    // not the last one in the loop.
                    final TravleBean travleBean = rm.get(i);
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(TravleShopActivity.this, TravleDetailActivity.class).putExtra("travleBean", travleBean));
                        }
                    });
                    mShufImages.add(root);

                }
                mShufAdapter.notifyDataSetChanged();
                // Starts on the second card; with fewer than two cards the pager clamps the index.
                vpHomeShuf.setCurrentItem(1);
                // Arrows step the pager by one; the pager clamps the target at either end.
                itemTravleGoLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() - 1);
                    }
                });
                itemTravleGoRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() + 1);
                    }
                });
            }
            if (current != null) {
                mBannerCurrent.setPages(new TravleShopImageHolderView(), current).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
                mBannerCurrent.setcurrentitem(0);
                if (!mBannerCurrent.isTurning()) {
                    mBannerCurrent.startTurning(5000);
                }
            }
            if (info != null) {
                // Page 1 replaces the grid contents, a later page appends. Example: a refresh with
                // 10 items leaves 10; a load-more for page 2 with 10 more leaves 20.
                if (page == 1) {
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
                mDatas.addAll(info);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Only a failed load-more rolls back: if page 3 fails, page returns to 2 so the next
            // pull-up asks for page 3 again. A failed refresh keeps page at 1.
            if (type == 2 && page > 1) {
                page--;
            }
            showToast(msg);
        }
    }
}
