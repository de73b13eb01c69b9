/*
 * Shows the phone shop screen: a banner of locally stored ads, three category shortcuts, a
 * featured-phone pager, a single category image and a two-column paged grid of phones. onCreate
 * wires the views and listeners, then calls the presenter's getPhoneShop(page) for page 1. The
 * presenter answers through onGetPhoneShopResult, which fills the category lists, rebuilds the
 * pager pages and adds grid items to mDatas. Pull-to-refresh resets the shared page field to 1,
 * load-more increments it, and a failed request rolls it back. That field also decides whether a
 * result replaces the grid or extends it.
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
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.bean.PhoneCatoryBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.MyHeaderNoStatusView4;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.adapter.HomeShufAdapter;
import com.rallanix.org.presenters.PhoneShopPresenter;
import com.rallanix.org.utils.AlphaScrollView;
import com.rallanix.org.utils.RoundAngleImageView;
import com.rallanix.org.utils.SpaceItemDecoration;
import com.rallanix.org.views.DialNetworkImageHolderView;
import com.rallanix.org.views.IPhoneShopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机商城
 */

public class PhoneShopActivity extends BaseActivity<IPhoneShopView, PhoneShopPresenter> implements View.OnClickListener, IPhoneShopView, HomeShufAdapter.OnPageSelectListener {
    @BindView(R.id.layout_shop_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.iv_banner)
    RoundAngleImageView ivBanner;
    @BindView(R.id.rc_phone_shop_list)
    RecyclerView rcPhoneShopList;
    @BindView(R.id.alphaScrollView)
    AlphaScrollView alphaScrollView;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.iv_phone_shop_iphone)
    ImageView ivPhoneShopIphone;
    @BindView(R.id.iv_phone_shop_huawei)
    ImageView ivPhoneShopHuawei;
    @BindView(R.id.iv_phone_shop_xiaomi)
    ImageView ivPhoneShopXiaomi;
    @BindView(R.id.tv_phone_shop_iphone)
    TextView tvPhoneShopIphone;
    @BindView(R.id.tv_phone_shop_huawei)
    TextView tvPhoneShopHuawei;
    @BindView(R.id.tv_phone_shop_xiaomi)
    TextView tvPhoneShopXiaomi;
    @BindView(R.id.vp_home_shuf)
    ViewPager vpHomeShuf;
    @BindView(R.id.rl_home_shuf)
    RelativeLayout rlHomeShuf;
    @BindView(R.id.main_tel_search_root)
    LinearLayout mainShopSearchRoot2;
    @BindView(R.id.cate_root_1)
    LinearLayout cateRoot1;
    @BindView(R.id.cate_root_2)
    LinearLayout cateRoot2;
    @BindView(R.id.cate_root_3)
    LinearLayout cateRoot3;
    @BindView(R.id.more_root)
    LinearLayout moreRoot;
    @BindView(R.id.iv_tel_search_back)
    ImageView ivTelSearchBack;
    @BindView(R.id.iv_shop_left)
    ImageView ivShopLeft;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;

    /**
     * Backing list of the grid adapter; it is only cleared and appended, never reassigned, and
     * item clicks index into it by adapter position.
     */
    List<PhoneBean> mDatas = new ArrayList<>();
    CommonRecyclerViewAdapter<PhoneBean> adapter;
    /**
     * Page number of the last request sent: it starts at 1, rises by one per load-more, and drops
     * by one when a request for a page above 1 fails.
     */
    private int page = 1;
    private HomeShufAdapter mShufAdapter;
    /**
     * Refresh empties the grid at once so old items vanish before the reply arrives, while
     * load-more asks for the next page; both replies come back through onGetPhoneShopResult.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            if (mDatas != null && mDatas.size() > 0) {
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            mPresenter.getPhoneShop(page);
        }

        @Override
        public void onLoadmore() {
            // Example: after pages 1 and 2 have loaded, page becomes 3; if that request fails, the
            // failure branch sets it back to 2, so the next pull asks for 3 again.
            page += 1;
            mPresenter.getPhoneShop(page);
        }
    };
    /**
     * Pager pages, one inflated view per featured phone, rebuilt on each successful result that
     * carries that list.
     */
    private List<View> mShufImages = new ArrayList<>();
    /**
     * Category entries from the last result. Clicks read indices 0 to 2, each behind a size check,
     * so taps before any data arrive do nothing.
     */
    private List<CategoryBean> Cate = new ArrayList<>();
    /**
     * Entries behind the single category image ivBanner; only index 0 is ever read.
     */
    private List<CategoryBean> NewComm = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_shop);
        ButterKnife.bind(this);


        // The pager adapter is built on mShufImages, so later changes to that list show after
        // notifyDataSetChanged; it also listens for page changes and reports selection back
        // through select.
        mShufAdapter = new HomeShufAdapter(mShufImages);
        mShufAdapter.setOnPageSelectListener(this);
        vpHomeShuf.setAdapter(mShufAdapter);
        vpHomeShuf.addOnPageChangeListener(mShufAdapter);
        // Keeps up to five pages on each side of the current one created instead of rebuilding
        // them while swiping.
        vpHomeShuf.setOffscreenPageLimit(5);
        // Touches on the surrounding layout are passed on to the pager, so swipes outside the
        // pager's own bounds still move it; the pager's return value says whether the event was
        // consumed.
        rlHomeShuf.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return vpHomeShuf.dispatchTouchEvent(motionEvent);
            }
        });
        mainShopSearchRoot2.setOnClickListener(this);
        ivTelSearchBack.setOnClickListener(this);
        cateRoot1.setOnClickListener(this);
        cateRoot2.setOnClickListener(this);
        cateRoot3.setOnClickListener(this);
        moreRoot.setOnClickListener(this);
        ivBanner.setOnClickListener(this);
        rlSearchShopping.setOnClickListener(this);
        // Hands the search bar and the banner to the scroll view; the bar's background starts at
        // alpha 0 of 255, fully transparent.
        alphaScrollView.findToorbarAndHeadPic(mainShopSearchRoot2, mBannerView);
        mainShopSearchRoot2.getBackground().setAlpha(0);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));
        // The adapter must exist before any refresh or result arrives, since both call
        // notifyDataSetChanged on it.
        initCommRecView();

        initBanner();

        AnimationSet alphaAnimation2 = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.shop_left_alpha);
        ivShopLeft.startAnimation(alphaAnimation2);

        mPresenter.getPhoneShop(page);
    }

    /**
     * Builds the auto-turning banner from banners read through DaoHelper rather than from the shop
     * request, keeping only entries whose AdType equals 9.
     */
    private void initBanner() {
        List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        List<DialBannerBean> datas2 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).AdType == 9) {
                datas2.add(datas.get(i));
            }
        }

        mBannerView.setPages(new DialNetworkImageHolderView(), datas2)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
        mBannerView.setcurrentitem(0);
        // Turning starts only when it is not already running, with 5000 passed as the interval.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
    }

    /**
     * Two-column grid with 10 passed as the item spacing; each cell shows one PhoneBean's name,
     * price, discount and image.
     */
    private void initCommRecView() {
        rcPhoneShopList.setLayoutManager(new GridLayoutManager(this, 2));
        rcPhoneShopList.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<PhoneBean>(this, mDatas) {
            @Override
            public void convert(CommonRecyclerViewHolder h, PhoneBean commBean, int position) {
                h.setText(R.id.item_tel_title, commBean.projectName);
                h.setText(R.id.item_tel_price, "￥" + commBean.sellingPrice);
                // The discount is quotePrice minus sellingPrice as doubles, rounded by Math.round.
                // Example: 3999 and 3499.5 give 499.5, which rounds up to 500, shown as 抵扣500元
                // here and as -500 on the next line.
                h.setText(R.id.item_tel_discount, "抵扣" + Math.round(Double.valueOf(commBean.quotePrice) - Double.valueOf(commBean.sellingPrice)) + "元");
                h.setText(R.id.item_goods_discount_new, "-" + Math.round(Double.valueOf(commBean.quotePrice) - Double.valueOf(commBean.sellingPrice)));
                ComApp.displayImg(PhoneShopActivity.this, commBean.prodSrc, R.drawable.bg_default_iv, ((ImageView) h.getView(R.id.item_tel_url)));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_tel_good_grid;
            }
        };
        rcPhoneShopList.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The whole PhoneBean travels as the phonebean extra, which Intent.putExtra
                // accepts only for Serializable or Parcelable objects.
                startActivity(new Intent(PhoneShopActivity.this, PhoneDetailActivity.class).putExtra("phonebean", mDatas.get(position)));
            }
        });
    }

    /**
     * Routes every registered click by view id. Category taps open the list screen with a
     * PhoneCatoryBean built from the tapped entry's Cate, and more_root opens it with no extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_shopping:
                startActivity(new Intent(this, PhoneSearchActivity.class));
                break;
            case R.id.iv_banner:
                if (NewComm.size() > 0) {
                    startActivity(new Intent(this, PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCatoryBean(NewComm.get(0).Cate)));
                }
                break;
            case R.id.cate_root_1:
                if (Cate.size() > 0) {
                    startActivity(new Intent(this, PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCatoryBean(Cate.get(0).Cate)));
                }
                break;
            case R.id.cate_root_2:
                if (Cate.size() > 1) {
                    startActivity(new Intent(this, PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCatoryBean(Cate.get(1).Cate)));
                }
                break;
            case R.id.cate_root_3:
                if (Cate.size() > 2) {
                    startActivity(new Intent(this, PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCatoryBean(Cate.get(2).Cate)));
                }
                break;
            case R.id.more_root:
                startActivity(new Intent(this, PhoneListActivity.class));
                break;
            case R.id.iv_tel_search_back:
                finish();
                break;
        }
    }

    @Override
    protected PhoneShopPresenter createPresenter() {
        return new PhoneShopPresenter();
    }

    /**
     * Single callback for every request. The spinner is ended first, so it stops on both success
     * and failure. Each list argument is applied only when it is non-null, so a reply lacking a
     * part leaves that part of the screen unchanged.
     */
    @Override
    public void onGetPhoneShopResult(List<CategoryBean> Cate, List<PhoneBean> rm, List<CategoryBean> newComm, List<PhoneBean> info, List<String> data, boolean isSuccess, String msg) {
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            if (Cate != null) {
                // Indices 0, 1 and 2 are read, so a non-null list needs at least three entries; it
                // is kept for later category clicks.
                this.Cate = Cate;
                tvPhoneShopIphone.setText(Cate.get(0).Cate);
                tvPhoneShopHuawei.setText(Cate.get(1).Cate);
                tvPhoneShopXiaomi.setText(Cate.get(2).Cate);

                // Unlike prodSrc in the grid, IndexPic is joined to ApiHelper.BASE_URL before
                // loading, with bg_default_iv as the placeholder.
                ComApp.displayImg2(this, ApiHelper.BASE_URL + Cate.get(0).IndexPic, R.drawable.bg_default_iv, ivPhoneShopIphone);
                ComApp.displayImg2(this, ApiHelper.BASE_URL + Cate.get(1).IndexPic, R.drawable.bg_default_iv, ivPhoneShopHuawei);
                ComApp.displayImg2(this, ApiHelper.BASE_URL + Cate.get(2).IndexPic, R.drawable.bg_default_iv, ivPhoneShopXiaomi);
            }

            // Each featured phone becomes one pager page; they replace mShufImages and are padded
            // with HomeShufAdapter's static paddings.
            if (rm != null) {
                mShufImages.clear();
                for (int i = 0; i < rm.size(); i++) {
                    // Inflating with a null parent drops the root's layout params from XML; the
                    // static paddings from HomeShufAdapter are set in code instead.
                    View root = LayoutInflater.from(this).inflate(R.layout.item_rm_phone, null);
                    root.setPadding(HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding, HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding);
                    ImageView iv = ((ImageView) root.findViewById(R.id.item_rm_phone_iv));
                    ComApp.displayImg(this, rm.get(i).prodSrc, R.drawable.bg_default_iv, iv);
                    TextView tvTitle = ((TextView) root.findViewById(R.id.item_rm_phone_tv_title));
                    TextView tvPrice = ((TextView) root.findViewById(R.id.item_rm_phone_tv_price));
                    tvTitle.setText(rm.get(i).projectName);
                    tvPrice.setText("￥" + rm.get(i).sellingPrice);
                    // A fresh final variable per iteration lets each page's listener open its own
                    // phone rather than the last one in the loop.
                    final PhoneBean phoneBean = rm.get(i);
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(PhoneShopActivity.this, PhoneDetailActivity.class).putExtra("phonebean", phoneBean));
                        }
                    });
                    mShufImages.add(root);
                }
                mShufAdapter.notifyDataSetChanged();
            }

            if (newComm != null) {
                NewComm = newComm;
                // Only the first entry is read, so a non-null newComm needs at least one item.
                ComApp.displayImg(this, ApiHelper.BASE_URL + newComm.get(0).IndexPic, R.drawable.bg_default_iv, ivBanner);
            }

            if (info != null && info.size() > 0) {
                // Page 1 replaces the grid, which the refresh listener may already have cleared,
                // while later pages append. An empty or null info list changes nothing, even on
                // page 1.
                if (page == 1) {
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
                mDatas.addAll(info);
                adapter.notifyDataSetChanged();
            }
            if (data != null) {
                // Hands the string list to DaoHelper for storage; nothing else on this screen
                // reads it.
                DaoHelper.getInstance().saveAllCateListToSp(data);
            }
        } else {
            // On failure, the message is shown and all current data is kept; a failed
            // load-more page is retried next time.
            if (page > 1) {
                page -= 1;
            }
            showToast(msg);
        }
    }
    /**
     * Pager selection callback from HomeShufAdapter; it takes no action on this screen.
     */
    @Override
    public void select(int position) {
    }
}
