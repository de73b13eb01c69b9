/*
 * Shows a shop home page with a full-screen banner, a list of categories that each hold a
 * swipeable strip of goods, and a two-column goods grid under a sort header. Each load goes
 * through mPresenter.getFxhShop with the shared type, order and page fields, and the answer comes
 * back in onGetFxhShopList. That callback reads the same fields to decide what to update. When
 * type is 1 it rebuilds the category list. When page is 1 it replaces the grid, and otherwise it
 * appends to it. Pull-to-refresh, load-more and the sort header taps each set these fields before
 * they request. The sort header exists twice, once in the page and once as a pinned copy, and both
 * copies share the same handlers and arrow state.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.FxhShopCategoryAllBean;
import com.evlaza.library_comres.bean.FxhShopGoodsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.MyHeaderNoStatusView4;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.adapter.HomeShufAdapter;
import com.rallanix.org.presenters.FxhShopPresenter;
import com.rallanix.org.utils.AlphaScrollView;
import com.rallanix.org.utils.DensityUtil;
import com.rallanix.org.utils.SpaceItemDecoration;
import com.rallanix.org.views.IFxhShopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and as the view the presenter reports back to, so every button
 * and every network result ends up in the methods of this class.
 */
public class FxhShopActivity extends BaseActivity<IFxhShopView, FxhShopPresenter> implements View.OnClickListener, IFxhShopView {
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.banner_root_rl)
    RelativeLayout bannerRootRl;
    @BindView(R.id.status_bar_view_search)
    View statusBarViewSearch;
    @BindView(R.id.iv_fxh_search_back)
    ImageView ivFxhSearchBack;
    @BindView(R.id.rl_fxh_search_shopping)
    LinearLayout rlFxhSearchShopping;
    @BindView(R.id.main_fxh_search_root)
    LinearLayout mainFxhSearchRoot;

    @BindView(R.id.fxh_shop_iv_up)
    ImageView fxhShopIvUp;
    @BindView(R.id.fxh_shop_more_category)
    TextView fxhShopMoreCategory;
    @BindView(R.id.rv_fxh_category)
    RecyclerView rvFxhCategory;
    @BindView(R.id.alphaScrollView)
    AlphaScrollView alphaScrollView;

    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_time)
    LinearLayout headerRootTime;
    @BindView(R.id.header_root_discount)
    LinearLayout headerRootDiscount;
    @BindView(R.id.header_root_all)
    LinearLayout headerRootAll;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_iv_time)
    ImageView IvTime;
    @BindView(R.id.header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.header_root_iv_all)
    ImageView IvAll;
    @BindView(R.id.rv_fxh_shop_goods)
    RecyclerView rcShopGoods;

    @BindView(R.id.ll_header_root_all)
    LinearLayout llHeaderRootAll;
    @BindView(R.id.ll_header_root_discount)
    LinearLayout llHeaderRootDiscount;
    @BindView(R.id.ll_header_root_time)
    LinearLayout llHeaderRootTime;
    @BindView(R.id.ll_header_root_price)
    LinearLayout llHeaderRootPrice;
    @BindView(R.id.ll_header_root_iv_all)
    ImageView llHeaderRootIvAll;
    @BindView(R.id.ll_header_root_iv_discount)
    ImageView llHeaderRootIvDiscount;
    @BindView(R.id.ll_header_root_iv_time)
    ImageView llHeaderRootIvTime;
    @BindView(R.id.ll_header_root_iv_price)
    ImageView llHeaderRootIvPrice;
    @BindView(R.id.layout_fxh_shop_banner_bannerview)
    ImageView mBannerView;
    @BindView(R.id.ll_header_order_root)
    LinearLayout headerRoot;

    @BindView(R.id.header_order_root)
    LinearLayout headerRootLl;


    /**
     * Holds the category list adapter, which is replaced each time initShuf runs.
     */
    CommonRecyclerViewAdapter<FxhShopCategoryAllBean> adapter;
    /**
     * Holds the goods grid adapter; it must exist before the first result arrives, because
     * onGetFxhShopList calls notifyDataSetChanged on it.
     */
    CommonRecyclerViewAdapter<FxhShopGoodsBean> adapter2;
    /**
     * Holds the category rows; the list object is kept and refilled in place, so the same
     * reference is handed back to initShuf.
     */
    List<FxhShopCategoryAllBean> datas = new ArrayList<>();
    /**
     * Holds the grid items, cleared on page 1 and appended to on later pages; grid clicks index
     * into it by position.
     */
    List<FxhShopGoodsBean> mcommBeans = new ArrayList<>();

    /**
     * Chooses whether the category section is rebuilt: onGetFxhShopList replaces categories only
     * while type is 1, and sort taps and load-more set it to 2.
     */
    private int type = 1;//1 初始化  2更多
    /**
     * Odd and even codes of the same column form a pair that a repeated tap toggles between.
     */
    private int order = 1;// 1,2 价格;3,4 时间;5,6 全部;7,8 折扣
    /**
     * Is read at response time rather than at request time, so its value when the result arrives
     * decides between replacing and appending.
     */
    private int page = 1;

    /**
     * Drives the SpringView pull gestures; both paths clear isScroll so the list does not jump to
     * the sort header after the result lands.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            isScroll = false;
            type = 1;
            // A refresh always returns to sort code 5 and page 1, dropping any sort the user
            // picked.
            order = 5;
            resetAllArrow(order);
            page = 1;
            mPresenter.getFxhShop(type, order, page, "", "", "");
        }

        @Override
        public void onLoadmore() {
            isScroll = false;
            type = 2;
            // Asks for the next page with the current sort; if the request fails, onGetFxhShopList
            // steps page back by one.
            page = page + 1;
            mPresenter.getFxhShop(type, order, page, "", "", "");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxh_shop);
        // Binding has to come before any use of the @BindView fields below.
        ButterKnife.bind(this);
        ivFxhSearchBack.setOnClickListener(this);
        rlFxhSearchShopping.setOnClickListener(this);

        springView.setType(SpringView.Type.FOLLOW);

        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));

        // The search bar background starts fully transparent.
        alphaScrollView.findToorbarAndHeadPic(mainFxhSearchRoot, mBannerView);
        mainFxhSearchRoot.getBackground().setAlpha(0);
        fxhShopIvUp.setOnClickListener(this);

        // 加载动画
        AnimationSet Alphamation2 = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.shop_left_alpha);
        // The animation is loaded from a resource and started once on the scroll-up button.
        fxhShopIvUp.startAnimation(Alphamation2);

        // The goods adapter is built before the first request is sent, because the result handler
        // needs it.
        initBanner();

        initShuf(datas);

        initCommRecView();

        // Shows the pinned copy of the sort header once the in-page header reaches the toolbar.
        // For example, with a 150px toolbar, an in-page header at screen y 400 gives 250, which is
        // above zero, so the copy is hidden; at y 100 it gives -50, so the copy is shown.
        alphaScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                headerRootLl.getLocationOnScreen(location);
                int y = location[1];
                if (y - mainFxhSearchRoot.getMeasuredHeight() > 0) {
                    headerRoot.setVisibility(View.GONE);
                } else {
                    headerRoot.setVisibility(View.VISIBLE);
                }
            }

        });

        // Both header copies are wired to the same cases in onClick, so a tap on either one
        // changes the same order field.
        headerRootAll.setOnClickListener(this);
        headerRootDiscount.setOnClickListener(this);
        headerRootTime.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);

        llHeaderRootAll.setOnClickListener(this);
        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootTime.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);
        fxhShopMoreCategory.setOnClickListener(this);
        // The first load uses sort code 5 with type 1 and page 1, and the arrows are set to match
        // before the request is sent.
        order = 5;
        resetAllArrow(order);
        showProgressBar("加载中...");
        // The progress bar stays up until the delayed task in onGetFxhShopList measures the
        // header, or until a failure dismisses it.
        mPresenter.getFxhShop(type, order, page, "", "", "");
    }

    /**
     * Creates a fresh adapter over the given list each time it is called. Each row shows the
     * category picture, which opens the category list, and a ViewPager of inflated goods pages
     * with left and right arrows.
     */
    private void initShuf(List<FxhShopCategoryAllBean> datas) {
        rvFxhCategory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerViewAdapter<FxhShopCategoryAllBean>(this, datas) {
            @Override
            public void convert(CommonRecyclerViewHolder h, FxhShopCategoryAllBean commBean, int position) {
                ImageView ivCate = h.getView(R.id.item_vp_fxh_iv);
                ComApp.displayImg(FxhShopActivity.this, commBean.ca.Pic, R.drawable.bg_default_iv, ivCate);
                ivCate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(FxhShopActivity.this, FxhListActivity.class).putExtra("oneId", commBean.ca._ID).putExtra("LabelName", 5));
                    }
                });

                RelativeLayout llroot = h.getView(R.id.ll_fxh_page_root);
                List<View> mShufImages = new ArrayList<>();

                ViewPager vpFxhHomeShuf = (ViewPager) h.getView(R.id.item_vp_fxh_home_shuf);
                // Touches on the row's root are handed to the ViewPager, so a swipe anywhere in
                // the row pages the strip.
                llroot.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return vpFxhHomeShuf.dispatchTouchEvent(event);
                    }
                });
                HomeShufAdapter mShufAdapter = new HomeShufAdapter(mShufImages);
                vpFxhHomeShuf.setAdapter(mShufAdapter);
                // Rows get recycled, so old page listeners are removed first; otherwise adapters
                // from earlier bindings would keep receiving page changes.
                vpFxhHomeShuf.clearOnPageChangeListeners();
                vpFxhHomeShuf.addOnPageChangeListener(mShufAdapter);
                // Up to five pages on each side stay built, which keeps the inflated goods views
                // alive while the user pages.
                vpFxhHomeShuf.setOffscreenPageLimit(5);

                // Builds one page view per goods item in the category, with the same padding as
                // HomeShufAdapter.
                List<FxhShopGoodsBean> rm = commBean.ins;
                for (int j = 0; j < rm.size(); j++) {
                    // 初始化每个子itemView
                    View root = LayoutInflater.from(FxhShopActivity.this).inflate(R.layout.item_rm_fxh, null);
                    root.setPadding(HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding, HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding);
                    ImageView iv = root.findViewById(R.id.item_rm_fxh_iv);
                    String url;
                    // Thumbs without "http" are treated as relative paths and prefixed with the
                    // fixed image host; thumbs that already contain it are used as they are.
                    if (!rm.get(j).Thumb.contains("http")) {
                        url = "https://img.mall.example/" + rm.get(j).Thumb;
                    } else {
                        url = rm.get(j).Thumb;
                    }
                    ComApp.displayImg(FxhShopActivity.this, url, R.drawable.bg_default_iv, iv);
                    TextView tvTitle = root.findViewById(R.id.item_rm_fxh_tv_title);
                    TextView tvPrice = root.findViewById(R.id.item_rm_fxh_tv_price);
                    TextView tvSale = root.findViewById(R.id.item_rm_fxh_tv_salenumber);
                    tvTitle.setText(rm.get(j).Title);
                    tvPrice.setText("￥" + rm.get(j).MarketPrice);
                    tvSale.setText("仅剩" + rm.get(j).Total + "件");
                    // The item is copied into a local so the click listener captures this item and
                    // not the loop index.
                    FxhShopGoodsBean fxhShopGoodsBean = rm.get(j);
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(FxhShopActivity.this, FxhGoodsDetailActivity.class).putExtra("fxhgooddsbean", fxhShopGoodsBean));
                        }
                    });
                    mShufImages.add(root);
                }
                // The page list was filled after setAdapter, so the adapter has to be told about
                // the new pages.
                mShufAdapter.notifyDataSetChanged();
                // Starts on the second page; ViewPager clamps the index, so a category with a
                // single item shows page 0.
                vpFxhHomeShuf.setCurrentItem(1);
                ImageView ivLeft = h.getView(R.id.item_fxh_go_left);
                ImageView ivRight = h.getView(R.id.item_fxh_go_right);
                ivLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Steps one page; ViewPager clamps at either end, so tapping left on the
                        // first page leaves it in place.
                        vpFxhHomeShuf.setCurrentItem(vpFxhHomeShuf.getCurrentItem() - 1);
                    }
                });
                ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpFxhHomeShuf.setCurrentItem(vpFxhHomeShuf.getCurrentItem() + 1);
                    }
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_fxh_shop_category;
            }
        };
        rvFxhCategory.setAdapter(adapter);
    }

    /**
     * Stretches the banner container to the full display size, then shows the first cached banner
     * whose AdType is 10, if there is one.
     */
    private void initBanner() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerRootRl.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels;
        bannerRootRl.setLayoutParams(params);
        List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        List<DialBannerBean> datas2 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // Keeps only AdType 10 entries, and of these only the first is shown; with no match
            // the view keeps its layout image.
            if (datas.get(i).AdType == 10) {
                datas2.add(datas.get(i));
            }
        }
        // Paths that contain "http" are used as they are, while other paths are joined to
        // ApiHelper.BASE_URL.
        if (datas2.size() > 0) {
            if (datas2.get(0).Path.contains("http")) {
                ComApp.displayImg(this, datas2.get(0).Path, R.drawable.bg_default_iv, mBannerView);
            } else {
                ComApp.displayImg(this, ApiHelper.BASE_URL + datas2.get(0).Path, R.drawable.bg_default_iv, mBannerView);
            }
        }
    }

    @Override
    protected FxhShopPresenter createPresenter() {
        return new FxhShopPresenter();
    }

    @Override
    public void onClick(View view) {
        // Each of the four sort cases works the same way: a tap on the active column flips between
        // its odd and even code, and a tap on any other column starts at its odd code. The case
        // then reloads page 1 with type 2, so categories are kept, and asks for a scroll back to
        // the header.
        switch (view.getId()) {
            case R.id.rl_fxh_search_shopping:
                startActivity(new Intent(this, FxhSearchActivity.class));
                break;
            case R.id.iv_fxh_search_back:
                finish();
                break;
            case R.id.fxh_shop_more_category:
                startActivity(new Intent(this, FxhCategoryActivity.class));
                break;
            case R.id.fxh_shop_iv_up:
                // Gives the toolbar a solid color before the jump, because it starts transparent.
                mainFxhSearchRoot.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
                alphaScrollView.scrollTo(0, 0);
                new DensityUtil(this);
                // The banner is as tall as the display, so this target lands just past it. For
                // example, on a 1920px screen with density 3, 80dp is 240px, so the view scrolls
                // to 1680.
                alphaScrollView.smoothScrollTo(0, getResources().getDisplayMetrics().heightPixels - DensityUtil.dip2px(80));
                break;
            case R.id.ll_header_root_all:
            case R.id.header_root_all:
                // Example: order 5 becomes 6, 6 becomes 5, and any other code, such as 1, becomes
                // 5.
                if (order == 5 || order == 6) {
                    if (order == 5) {
                        order = 6;
                    } else {
                        order = 5;
                    }
                } else {
                    order = 5;
                }
                resetAllArrow(order);
                // Type 2 keeps the current categories, and page 1 makes the response replace the
                // grid instead of appending to it.
                type = 2;
                page = 1;
                // Tells onGetFxhShopList to scroll the sort header back under the toolbar once the
                // new list arrives.
                isScroll = true;
                mPresenter.getFxhShop(type, order, page, "", "", "");
                break;
            case R.id.ll_header_root_discount:
            case R.id.header_root_discount:
                // Example: order 7 becomes 8, 8 becomes 7, and any other code becomes 7.
                if (order == 7 || order == 8) {
                    if (order == 7) {
                        order = 8;
                    } else {
                        order = 7;
                    }
                } else {
                    order = 7;
                }
                resetAllArrow(order);
                type = 2;
                page = 1;
                isScroll = true;
                mPresenter.getFxhShop(type, order, page, "", "", "");
                break;
            case R.id.ll_header_root_time:
            case R.id.header_root_time:
                // Example: order 3 becomes 4, 4 becomes 3, and any other code becomes 3.
                if (order == 3 || order == 4) {
                    if (order == 3) {
                        order = 4;
                    } else {
                        order = 3;
                    }
                } else {
                    order = 3;
                }
                resetAllArrow(order);
                type = 2;
                page = 1;
                isScroll = true;
                mPresenter.getFxhShop(type, order, page, "", "", "");
                break;
            case R.id.ll_header_root_price:
            case R.id.header_root_price:
                // Example: order 1 becomes 2, 2 becomes 1, and any other code becomes 1.
                if (order == 1 || order == 2) {
                    if (order == 1) {
                        order = 2;
                    } else {
                        order = 1;
                    }
                } else {
                    order = 1;
                }
                resetAllArrow(order);
                type = 2;
                page = 1;
                isScroll = true;
                mPresenter.getFxhShop(type, order, page, "", "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Stays true until the first delayed measurement records the header position in offy.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onGetFxhShopList(List<FxhShopCategoryAllBean> fxhShopCategoryAllBeans, List<FxhShopGoodsBean> goodsBeans, boolean isSuccess, String msg, int code) {
        // Both pull indicators are closed before the outcome is checked, so they stop on success
        // and on failure.
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            // Null lists are skipped: a null category list leaves the old rows, and a null goods
            // list leaves the grid unchanged.
            if (fxhShopCategoryAllBeans != null && type == 1) {
                datas.clear();
                datas.addAll(fxhShopCategoryAllBeans);
                initShuf(datas);
            }
            if (goodsBeans != null) {
                if (this.page == 1) {
                    mcommBeans.clear();
                    mcommBeans.addAll(goodsBeans);
                    adapter2.notifyDataSetChanged();
                } else {
                    mcommBeans.addAll(goodsBeans);
                    adapter2.notifyDataSetChanged();
                }
            }
            // Waits one second so the layout can settle, then records the in-page header's screen
            // y in offy and hides the progress bar. It measures again later if offy is still zero
            // or negative.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only the first load, or a load that found no positive offset, takes the
                    // measurement, so later sort taps keep the first measured offset.
                    if (isFirstLoad || offy <= 0) {
                        int[] location = new int[2];
                        headerRootLl.getLocationOnScreen(location);
                        int y = location[1];
                        offy = y;
                        isFirstLoad = false;
                        dimissProgressBar();
                    }
                }
            }, 1000);
            // Runs right away, before the delayed task, so on the first load isFirstLoad is still
            // true and no scroll happens.
            if (!isFirstLoad && isScroll) {
                alphaScrollView.scrollTo(0, 0);
                new DensityUtil(this);
                // Jumps so that the header sits 80dp below the top, using the offset measured
                // after the first load.
                alphaScrollView.scrollTo(0, offy - DensityUtil.dip2px(80));
            }
        } else {
            // On failure, the lists and the type and order fields keep whatever the request set.
            // A failed load-more steps page back so the same page is asked for again.
            if (page > 1) {
                page = page - 1;
            }
            // Dismisses the progress bar here because the delayed measurement is only scheduled on
            // success.
            dimissProgressBar();
            showToast(msg);
        }
    }

    /**
     * Holds the in-page sort header's screen y from the delayed measurement, and stays 0 until
     * then.
     */
    int offy;
    /**
     * Set by sort taps and cleared by refresh and load-more; it is read only in the success branch
     * of onGetFxhShopList.
     */
    boolean isScroll;

    /**
     * Builds the two-column goods grid over mcommBeans with the same thumb URL rule as the
     * category strips; a tap opens the detail page for the item at that position.
     */
    private void initCommRecView() {
        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter2 = new CommonRecyclerViewAdapter<FxhShopGoodsBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, FxhShopGoodsBean commBean, int position) {

                h.setText(R.id.item_rm_fxh_goods_tv_title, commBean.Title);
                h.setText(R.id.item_rm_fxh_goods_tv_price, "￥" + commBean.MarketPrice);
                h.setText(R.id.item_rm_fxh_goods_tv_salenumber, "仅剩" + commBean.Total + "件");
                String url;
                if (!commBean.Thumb.contains("http")) {
                    url = "https://img.mall.example/" + commBean.Thumb;
                } else {
                    url = commBean.Thumb;
                }
                ComApp.displayImg(FxhShopActivity.this, url, R.drawable.bg_default_iv, h.getView(R.id.item_rm_fxh_goods_iv));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_fxh_goods;
            }
        };
        rcShopGoods.setAdapter(adapter2);
        // The click reads mcommBeans at tap time, so it follows whatever the latest load put into
        // the list.
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                startActivity(new Intent(FxhShopActivity.this, FxhGoodsDetailActivity.class).putExtra("fxhgooddsbean", mcommBeans.get(pos)));
            }
        });
    }

    /**
     * Sets the arrow drawables on both header copies so they always match. An odd code shows
     * ic_love_up on its own column, while each even code, the second tap, shows ic_love_down on
     * every column. Codes outside 1 to 8 leave the icons unchanged.
     */
    private void resetAllArrow(int order) {
        // 1,2 价格;3,4 时间;5,6 全部;7,8 折扣
        switch (order) {
            case 1:
                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_up);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_up);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_up);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 4:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_up);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_up);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 6:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 7:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_up);
                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_up);
                break;
            case 8:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            default:
                break;
        }
    }
}
