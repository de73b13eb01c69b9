/*
 * Hosts a shopping home screen: a two-column goods grid whose header view carries a banner, six
 * image category tiles, per-category recommendation rows, a three-column flash-sale grid with a
 * countdown to the next hour, and a row of sort buttons. Clicks, pull-to-refresh and load-more all
 * go to the presenter through getTaoBaoGoods or getTaoBaoShop. Results come back through the two
 * ITaobaoShopView callbacks, which use the request type to decide which list to fill. The fields
 * page, order, isScoll and isLoadMore are set before a request and read again when its answer
 * arrives, so they must hold the state of the latest request. A worker thread ticks once a second
 * into timeHandler, which redraws the countdown on the main thread.
 */
package com.rallanix.org.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.bean.TaobaoCategoryBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallanix.org.R;
import com.rallanix.org.activity.CategoryActivity;
import com.rallanix.org.activity.MainActivity;
import com.rallanix.org.activity.ShopDetailActivity;
import com.rallanix.org.activity.TaoBaoListActivity;
import com.rallanix.org.activity.TaobaoMsActivity;
import com.rallanix.org.activity.TaobaoSearchActivity;
import com.rallanix.org.adapter.GoodsAdapter2;
import com.rallanix.org.adapter.MsRecAdapter;
import com.rallanix.org.adapter.TaobaoRecAdapter;
import com.rallanix.org.presenters.TaobaoShopPresenter;
import com.rallanix.org.utils.SpaceItemDecoration;
import com.rallanix.org.views.DialNetworkImageHolderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts both as the click listener for every control it wires and as the view that the presenter
 * from createPresenter reports back to.
 */
public class TaoBaoFragment extends BaseFragment<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {

    /**
     * Bound by ButterKnife in onCreateView; the back icon is hidden in onActivityCreated, and the
     * search row opens TaobaoSearchActivity.
     */
    @BindView(R.id.iv_taobao_search_back)
    ImageView ivTaobaoSearchBack;
    @BindView(R.id.rl_taobao_search_shopping)
    LinearLayout rlTaobaoSearchShopping;


    /**
     * A pinned copy of the sort row that lives outside the list; the scroll listener shows it once
     * the in-list copy scrolls under the search bar.
     */
    @BindView(R.id.ll_header_order_root)
    LinearLayout llHeaderOrderRoot;
    @BindView(R.id.ll_header_root_discount)
    LinearLayout llHeaderRootDiscount;
    @BindView(R.id.ll_header_root_price)
    LinearLayout llHeaderRootPrice;
    @BindView(R.id.ll_header_root_sell)
    LinearLayout llHeaderRootSell;
    @BindView(R.id.ll_header_root_time)
    LinearLayout llHeaderRootTime;


    /**
     * Arrow icons of the pinned sort row; resetAllArrow sets them together with the IvDiscount
     * group so both rows always show the same arrows.
     */
    @BindView(R.id.ll_header_root_iv_discount)
    ImageView LlIvDiscount;
    @BindView(R.id.ll_header_root_iv_price)
    ImageView LlIvPrice;
    @BindView(R.id.ll_header_root_iv_sell)
    ImageView LlIvSell;
    @BindView(R.id.ll_header_root_iv_time)
    ImageView LlIvTime;


    /**
     * Overlay shown only while DaoHelper reports the first visit; its confirm icon clears that
     * flag.
     */
    @BindView(R.id.taobao_guide_root)
    RelativeLayout taobaoGuideRoot;
    @BindView(R.id.taobao_guide_sure_iv)
    ImageView taobaoGuideSureIv;


    /**
     * Main two-column goods grid, with the inflated header added as its first row.
     */
    @BindView(R.id.rv_taobao_shop_goods)
    RecyclerView rvTaobaoShopGoods;

    /**
     * One entry per comm category from onGetTaobaoShopBean; each entry's goods arrive later
     * through a type 5 response that is matched by ID.
     */
    List<TaobaoCategoryBean> mcommBeans = new ArrayList<>();
    /**
     * Fields from here to taobaoImg6 live in the header layout, so addHeadView looks them up with
     * findViewById instead of ButterKnife.
     */
    RecyclerView rvTaobaoShopRecGoods;

    BannerView mBannerView;
    LinearLayout cateRoot1;
    LinearLayout cateRoot2;
    LinearLayout cateRoot3;
    LinearLayout moreRoot;


    ImageView taobaoImg1;
    ImageView taobaoImg2;
    ImageView taobaoImg3;
    ImageView taobaoImg4;
    ImageView taobaoImg5;
    ImageView taobaoImg6;

    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;

    /**
     * Page of the type 0 goods list, starting at 1; load-more increments it and a failed load-more
     * decrements it back.
     */
    int page = 1;

    /**
     * Replaced by the image categories list once at least six arrive; openCategory indexes into
     * it.
     */
    List<CategoryBean> categoryBeans = new ArrayList<>();

    List<MiaoShaBean> miaoShaBeans = new ArrayList<>();
    /**
     * isScoll asks the next goods response to scroll to position 3, and isLoadMore asks it to keep
     * the scroll position; with both false it scrolls to the top.
     */
    boolean isScoll = false;
    boolean isLoadMore = false;

    /**
     * Sort code sent with every type 0 request: 0 by default, then 1/2, 3/4, 5/6 or 7/8 as the
     * four sort buttons toggle.
     */
    int order;

    GoodsBean goodsBean;

    @BindView(R.id.main_taobao_shop_search_root)
    LinearLayout mainTaobaoSearchRoot;

    /**
     * Milliseconds left until the next full hour, counted down by timeHandler.
     */
    long second;

    TextView taobaoTimeTv;
    TextView taobaoTimeCountTv;


    /**
     * Header copies of the sort controls, looked up in addHeadView and sharing click handling with
     * the ll-prefixed pinned copies.
     */
    ImageView IvDiscount;
    LinearLayout headerRootDiscount;
    ImageView IvPrice;
    LinearLayout headerRootPrice;
    ImageView IvSell;
    LinearLayout headerRootSell;
    ImageView IvTime;
    LinearLayout headerRootTime;
    LinearLayout headerOrderRoot;
    TextView tbShopTvGoto;


    /**
     * Last computed search bar background alpha, from 0 to 255, kept so onResume can reapply it.
     */
    int alpha;
    /**
     * Ticker thread started in onActivityCreated and interrupted in onDestroyView.
     */
    Thread thread;


    RecyclerView rcMsMall;
    ImageView miaoshaGifIv;

    /**
     * Data position of the last clicked goods grid item, read back in onActivityResult.
     */
    int ps;
    GoodsAdapter2 adapter;


    TaobaoRecAdapter adapter2;


    MsRecAdapter adapter3;

    /**
     * The last clicked flash-sale item and its position; msPs is what onActivityResult removes for
     * request code 0x002.
     */
    MiaoShaBean miaoShaB;
    int msPs;

    @BindView(R.id.down_root)
    RelativeLayout downRoot;


    /**
     * Created on the thread that builds the fragment, so ticks sent from the worker thread are
     * handled where the header text views can be changed.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick takes one second off second; for example 2070000 becomes 2069000.
            if (msg.what == 1) {
                second -= 1000;
                // At the hour boundary the label is moved to the next hour and a full hour is
                // added back, so a value of 0 becomes 3600000.
                if (second <= 0) {
                    SimpleDateFormat hf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                    taobaoTimeTv.setText(Long.valueOf(hf.format(new Date()).substring(8, 10)) + 1 + "点场");
                    second += 3600000;
                }

                // The milliseconds are formatted as minutes and seconds after a fixed "00:" hour
                // part, so 2070000 shows 00:34:30 under a whole-hour time zone.
                SimpleDateFormat df = new SimpleDateFormat("mm:ss", Locale.CHINA);//设置日期格式
                taobaoTimeCountTv.setText("00:" + df.format(second));
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        timeHandler.removeCallbacks(thread);
    }

    /**
     * Interrupting the thread stops new ticks, and removing queued what-1 messages keeps ticks
     * that were already sent from touching views of a destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (thread != null) {
            thread.interrupt();
        }
        timeHandler.removeMessages(1);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills only the annotated fields found in this layout; header fields are
        // filled later by addHeadView.
        View v = inflater.inflate(R.layout.activity_taobao_shop2, null);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Builds the grid before the header, because addHeadView attaches the header to adapter;
     * header views must exist before the listeners below are set on them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Whether this is the first visit is kept by DaoHelper, so the guide stays hidden once it
        // has been confirmed.
        if (DaoHelper.getInstance().isFirstTaobaoGuide()) {
            taobaoGuideRoot.setVisibility(View.VISIBLE);
        } else {
            taobaoGuideRoot.setVisibility(View.GONE);
        }
        initCommRecView2();
        addHeadView();


        ivTaobaoSearchBack.setOnClickListener(this);
        ivTaobaoSearchBack.setVisibility(View.GONE);
        rlTaobaoSearchShopping.setOnClickListener(this);

        taobaoGuideSureIv.setOnClickListener(this);
        cateRoot1.setOnClickListener(this);
        cateRoot2.setOnClickListener(this);
        cateRoot3.setOnClickListener(this);
        moreRoot.setOnClickListener(this);
        taobaoImg1.setOnClickListener(this);
        taobaoImg2.setOnClickListener(this);
        taobaoImg3.setOnClickListener(this);
        taobaoImg4.setOnClickListener(this);
        taobaoImg5.setOnClickListener(this);
        taobaoImg6.setOnClickListener(this);


        tbShopTvGoto.setOnClickListener(this);

        downRoot.setOnClickListener(this);


        headerRootDiscount.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);
        headerRootSell.setOnClickListener(this);
        headerRootTime.setOnClickListener(this);


        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);
        llHeaderRootSell.setOnClickListener(this);
        llHeaderRootTime.setOnClickListener(this);

        // Both the pull-down header and the load-more footer go through the same listener, which
        // only changes page and the scroll flags before asking for type 0 goods.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isScoll = false;
                isLoadMore = false;
                page = 1;

                // A refresh restarts from page 1 with the current sort, so the response replaces
                // the grid data.
                mPresenter.getTaoBaoGoods(0, order, "", "", page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                isScoll = false;
                isLoadMore = true;
                // Load-more asks for the next page; isLoadMore true keeps the response from
                // scrolling the grid.
                page++;
                mPresenter.getTaoBaoGoods(0, order, "", "", page);

            }
        });


        // The yyyyMMddHHmmss pattern puts the hour at characters 8 to 10, minutes at 10 to 12 and
        // seconds at 12 to 14.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);//设置日期格式

        // The Long hour plus 1 is added as a number before being joined to the text, so at 14:25
        // the label starts with 15.
        taobaoTimeTv.setText(Long.valueOf(df.format(new Date()).substring(8, 10)) + 1 + "点场");
        // Time left in the hour: at 14:25:30 this is 3600000 - 25*60000 - 30*1000 = 2070000 ms.
        second = 3600000 - Long.valueOf(df.format(new Date()).substring(10, 12)) * 60 * 1000 - Long.valueOf(df.format(new Date()).substring(12, 14)) * 1000;


        // The loop runs until the thread is interrupted. It sleeps one second, then posts a tick to timeHandler
        // so the text is changed on the main thread and not on this worker thread.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    } catch (InterruptedException e) {
                        // Sleep clears the interrupt flag when it throws, so the loop condition
                        // alone would not stop the thread; returning ends it.
                        return;
                    } catch (Exception e) {
                        // Any other exception is logged and the loop keeps ticking.
                        e.printStackTrace();
                    }
                }
            }
        });

        thread.start();


        isScoll = false;
        isLoadMore = false;

        ((MainActivity) getActivity()).showProgressBar("加载中");
        // First page of the main grid (type 0); both this and the type 7 flash-sale request below
        // reach onGetTaobaoGoodsList.
        mPresenter.getTaoBaoGoods(0, order, "", "", page);

        mPresenter.getTaoBaoGoods(7, order, "", "", page);

        // Loads the categories, whose answer in onGetTaobaoShopBean fills the image tiles and
        // starts one type 5 request per comm category.
        mPresenter.getTaoBaoShop();


        // Loads the animated drawable with Glide into the header image, caching it on disk.
        Glide.with(getActivity()).load(R.drawable.ic_taobao_shop_miaosha_gif).diskCacheStrategy(DiskCacheStrategy.ALL).into(miaoshaGifIv);


    }

    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }


    /**
     * Each sort case toggles order, redraws the arrows, resets to page 1 and sets isScoll so the
     * response scrolls to position 3.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_header_root_discount:
            case R.id.header_root_discount:

                // Clicking discount while another sort is active gives 1; later clicks swap 1 and
                // 2. The time, price and sell cases follow the same pattern with 7/8, 5/6 and 3/4.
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


                // A new sort restarts paging, so the type 0 response replaces the grid data.
                page = 1;

                isScoll = true;
                isLoadMore = false;

                mPresenter.getTaoBaoGoods(0, order, "", "", page);
                break;

            case R.id.ll_header_root_time:
            case R.id.header_root_time:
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


                page = 1;
                isScoll = true;
                isLoadMore = false;

                mPresenter.getTaoBaoGoods(0, order, "", "", page);


                break;

            case R.id.ll_header_root_price:
            case R.id.header_root_price:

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


                page = 1;

                isScoll = true;
                isLoadMore = false;
                mPresenter.getTaoBaoGoods(0, order, "", "", page);


                break;

            // The three category rows open the same list screen, told apart only by the type
            // extras 2, 3 and 4.
            case R.id.cate_root_1:

                startActivity(new Intent(getActivity(), TaoBaoListActivity.class).putExtra("type", 2));

                break;

            case R.id.cate_root_2:

                startActivity(new Intent(getActivity(), TaoBaoListActivity.class).putExtra("type", 3));

                break;
            case R.id.cate_root_3:

                startActivity(new Intent(getActivity(), TaoBaoListActivity.class).putExtra("type", 4));
                break;

            case R.id.more_root:
                startActivity(new Intent(getActivity(), CategoryActivity.class));
                break;


            case R.id.ll_header_root_sell:
            case R.id.header_root_sell:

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

                page = 1;

                isScoll = true;
                isLoadMore = false;


                mPresenter.getTaoBaoGoods(0, order, "", "", page);


                break;

            // Confirming the guide saves the flag before hiding the overlay, so it stays hidden on
            // the next visit.
            case R.id.taobao_guide_sure_iv:

                DaoHelper.getInstance().setIsFirstTaobaoGuide(false);
                taobaoGuideRoot.setVisibility(View.GONE);
                break;
            case R.id.rl_taobao_search_shopping:

                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class));

                break;
            // The six image tiles map to indexes 0 to 5 of categoryBeans through openCategory.
            case R.id.taobao_img_1:

                openCategory(0);

                break;
            case R.id.taobao_img_2:

                openCategory(1);
                break;
            case R.id.taobao_img_3:

                openCategory(2);
                break;
            case R.id.taobao_img_4:

                openCategory(3);
                break;
            case R.id.taobao_img_5:

                openCategory(4);
                break;
            case R.id.taobao_img_6:

                openCategory(5);
                break;

            case R.id.tb_shop_tv_goto:

                startActivity(new Intent(getActivity(), TaobaoMsActivity.class));

                break;
        }
    }

    /**
     * Clicks that come before at least six image categories have arrived fall outside the list and
     * do nothing.
     */
    private void openCategory(int index) {
        if (index < categoryBeans.size()) {
            startActivity(new Intent(getActivity(), TaoBaoListActivity.class).putExtra("category", categoryBeans.get(index)));
        }
    }

    /**
     * Finds every header control, sets up the banner and both header lists, and then adds the
     * header as the first row of adapter.
     */
    private void addHeadView() {

        // Passing the grid's parent gives correct layout params, while false leaves attaching to
        // addHeaderView.
        View headView = getLayoutInflater().inflate(R.layout.taobao_shop_header, (ViewGroup) rvTaobaoShopGoods.getParent(), false);
        mBannerView = headView.findViewById(R.id.layout_shop_banner_bannerview);
        cateRoot1 = headView.findViewById(R.id.cate_root_1);
        cateRoot2 = headView.findViewById(R.id.cate_root_2);
        cateRoot3 = headView.findViewById(R.id.cate_root_3);
        moreRoot = headView.findViewById(R.id.more_root);

        taobaoImg1 = headView.findViewById(R.id.taobao_img_1);
        taobaoImg2 = headView.findViewById(R.id.taobao_img_2);
        taobaoImg3 = headView.findViewById(R.id.taobao_img_3);
        taobaoImg4 = headView.findViewById(R.id.taobao_img_4);
        taobaoImg5 = headView.findViewById(R.id.taobao_img_5);
        taobaoImg6 = headView.findViewById(R.id.taobao_img_6);


        taobaoTimeTv = headView.findViewById(R.id.taobao_time_tv);
        taobaoTimeCountTv = headView.findViewById(R.id.taobao_time_count_tv);

        IvDiscount = headView.findViewById(R.id.header_root_iv_discount);
        headerRootDiscount = headView.findViewById(R.id.header_root_discount);
        IvPrice = headView.findViewById(R.id.header_root_iv_price);
        headerRootPrice = headView.findViewById(R.id.header_root_price);
        IvSell = headView.findViewById(R.id.header_root_iv_sell);
        headerRootSell = headView.findViewById(R.id.header_root_sell);
        IvTime = headView.findViewById(R.id.header_root_iv_time);
        headerRootTime = headView.findViewById(R.id.header_root_time);
        headerOrderRoot = headView.findViewById(R.id.header_order_root);
        tbShopTvGoto = headView.findViewById(R.id.tb_shop_tv_goto);


        rcMsMall = headView.findViewById(R.id.rc_ms_mall);
        miaoshaGifIv = headView.findViewById(R.id.miaosha_gif_iv);


        rvTaobaoShopRecGoods = headView.findViewById(R.id.rv_taobao_shop_rec_goods);


        initBanner();
        initCommRecView();

        initMsRecView();


        // From this point the header occupies adapter position 0, so goods data positions are one
        // lower than adapter positions.
        adapter.addHeaderView(headView);
    }


    /**
     * Shows only the saved banners whose AdType is 12 and turns the pages every 5000 ms.
     */
    private void initBanner() {

        List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        List<DialBannerBean> datas2 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).AdType == 12) {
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
        // Only starts turning when the banner is not already turning.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
    }


    /**
     * Vertical list of comm categories inside the header; every row is one TaobaoCategoryBean and
     * gets its goods later.
     */
    private void initCommRecView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvTaobaoShopRecGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter2 = new TaobaoRecAdapter(getActivity(), mcommBeans);
        rvTaobaoShopRecGoods.setAdapter(adapter2);
        rvTaobaoShopRecGoods.setHasFixedSize(true);
        // Nested scrolling is off so the inner list does not scroll by itself inside the outer
        // grid.
        rvTaobaoShopRecGoods.setNestedScrollingEnabled(false);
        adapter2.setOnItemClickListener(new TaobaoRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position, GoodsBean bean) {

                goodsBean = bean;

                startActivity(new Intent(getActivity(), ShopDetailActivity.class).putExtra("taobaoinfo", goodsBean));
            }
        });

    }

    /**
     * Three-column grid of flash-sale items; onGetTaobaoGoodsList fills it with six items, which
     * makes two rows.
     */
    private void initMsRecView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rcMsMall.setLayoutManager(layoutManager);

        rcMsMall.addItemDecoration(new SpaceItemDecoration(10));

        adapter3 = new MsRecAdapter(getActivity(), miaoShaBeans);
        rcMsMall.setAdapter(adapter3);
        rcMsMall.setHasFixedSize(true);
        rcMsMall.setNestedScrollingEnabled(false);
        adapter3.setOnItemClickListener(new MsRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {

                msPs = position;
                miaoShaB = miaoShaBeans.get(position);
                // The flash-sale item is copied into a GoodsBean so ShopDetailActivity gets the
                // same extra type as a normal goods click; the third argument is a fixed literal.
                GoodsBean bean = new GoodsBean(miaoShaB.Title, miaoShaB.Pic, "00000000-0000-0000-0000-000000000001", miaoShaB.Org_Price, miaoShaB.Quan_id, miaoShaB.GoodsID, miaoShaB.IsTmall, miaoShaB.Sales_num, miaoShaB.Quan_price);


                startActivity(new Intent(getActivity(), ShopDetailActivity.class).putExtra("taobaoinfo", bean));

            }
        });
    }


    /**
     * Builds the main two-column grid, its item clicks, and the scroll listener that drives the
     * pinned sort row and the search bar alpha.
     */
    private void initCommRecView2() {

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        rvTaobaoShopGoods.setLayoutManager(layoutManager);
        adapter = new GoodsAdapter2(getActivity());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Load-more is triggered three items before the end.
        adapter.setPreLoadNumber(3);
        rvTaobaoShopGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is kept so onActivityResult can refer back to this item.
                ps = position;

                goodsBean = (GoodsBean) adapter.getData().get(position);
                startActivity(new Intent(getActivity(), ShopDetailActivity.class).putExtra("taobaoinfo", goodsBean));
            }
        });

        rvTaobaoShopGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                int[] location = new int[2];
                // The screen y of the in-list sort row decides which sort row is shown.
                headerOrderRoot.getLocationOnScreen(location);

                int y = location[1];

                // While the in-list row is still below the search bar the pinned copy stays
                // hidden; once it reaches or passes the bar the pinned copy takes its place.
                if (y - mainTaobaoSearchRoot.getMeasuredHeight() > 0) {
                    llHeaderOrderRoot.setVisibility(View.GONE);
                } else {
                    llHeaderOrderRoot.setVisibility(View.VISIBLE);
                }

                // The fade runs over the banner height minus the search bar height.
                float headHeight = mBannerView.getMeasuredHeight() - mainTaobaoSearchRoot.getMeasuredHeight();

                // With headHeight 400 and a scroll distance of 200, alpha is (200/400)*255 = 127;
                // values above 255 are capped and values of 5 or less become 0.
                alpha = (int) ((getScollYDistance() / headHeight) * 255);
                if (alpha >= 255) {
                    alpha = 255;
                }
                if (alpha <= 5) {
                    alpha = 0;
                }

                mainTaobaoSearchRoot.getBackground().setAlpha(alpha);
            }
        });

    }

    /**
     * Reapplies the clamped last alpha so the search bar matches the current scroll position on
     * return.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (alpha >= 255) {
            alpha = 255;
        }
        if (alpha <= 5) {
            alpha = 0;
        }
        mainTaobaoSearchRoot.getBackground().setAlpha(alpha);
    }


    /**
     * The grid's manager is a GridLayoutManager, which is a LinearLayoutManager, so this cast
     * works for it.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvTaobaoShopGoods.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Estimates the scroll by treating each earlier position as tall as the first visible
        // child: at position 2 with height 300 and top -50 it gives 2*300 + 50 = 650.
        return position * itemHeight - firstVisiableChildView.getTop();

    }


    /**
     * Odd codes put an up arrow on one sorter; 0 and even codes set every arrow down, in both the
     * pinned and the in-list rows.
     */
    private void resetAllArrow(int order) {

        switch (order) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSell.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                break;

            case 1:
                LlIvDiscount.setImageResource(R.drawable.ic_love_up);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_up);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSell.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_up);
                LlIvTime.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSell.setImageResource(R.drawable.ic_love_up);
                IvTime.setImageResource(R.drawable.ic_love_down);
                break;

            case 5:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_up);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvSell.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                break;

            case 7:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_up);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSell.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_up);
                break;
        }


    }


    /**
     * On success it fills the six image tiles and the comm category rows; on failure it only shows
     * the message.
     */
    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> categories, List<CategoryBean> imageCategories, List<CategoryBean> commCategories, boolean isSuccess, String msg) {
        if (isSuccess) {

            // The tiles are filled only when at least six image categories arrive; otherwise the
            // old list and images stay.
            if (null != imageCategories && imageCategories.size() >= 6) {
                categoryBeans.clear();
                // The clear runs on the old list before the field is pointed at the new one.
                categoryBeans = imageCategories;

                ComApp.displayImg(getActivity(), "https://admin.shop.example" + imageCategories.get(0).IPic, R.drawable.bg_default_iv, taobaoImg1);
                ComApp.displayImg(getActivity(), "https://admin.shop.example" + imageCategories.get(1).IPic, R.drawable.bg_default_iv, taobaoImg2);
                ComApp.displayImg(getActivity(), "https://admin.shop.example" + imageCategories.get(2).IPic, R.drawable.bg_default_iv, taobaoImg3);
                ComApp.displayImg(getActivity(), "https://admin.shop.example" + imageCategories.get(3).IPic, R.drawable.bg_default_iv, taobaoImg4);
                ComApp.displayImg(getActivity(), "https://admin.shop.example" + imageCategories.get(4).IPic, R.drawable.bg_default_iv, taobaoImg5);
                ComApp.displayImg(getActivity(), "https://admin.shop.example" + imageCategories.get(5).IPic, R.drawable.bg_default_iv, taobaoImg6);
            }

            // Entries are appended to mcommBeans, and a page-1 type 5 request with sort 0 is sent
            // for each category ID.
            if (null != commCategories) {
                for (int i = 0; i < commCategories.size(); i++) {
                    mcommBeans.add(new TaobaoCategoryBean(commCategories.get(i).ID, commCategories.get(i).Pic, commCategories.get(i).DPic));

                    isScoll = false;
                    isLoadMore = false;
                    mPresenter.getTaoBaoGoods(5, 0, commCategories.get(i).ID, "", 1);

                }
            }
        } else {
            ((MainActivity) getActivity()).showToast(msg);
        }

    }

    /**
     * The type tells which request answered: 5 for one comm category, 0 for the main grid and 7
     * for the flash-sale list.
     */
    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> info, List<MiaoShaBean> miaoShaInfo, int type, String Categoryid, boolean isSuccess, int code, String msg) {

        if (isSuccess) {

            // A type 5 result is given to every comm entry whose ID equals Categoryid.
            if (type == 5) {
                for (int i = 0; i < mcommBeans.size(); i++) {
                    if (mcommBeans.get(i).ID.equals(Categoryid)) {
                        mcommBeans.get(i).setGoodsBeans(info);
                        adapter2.notifyDataSetChanged();
                    }
                }
            } else if (type == 0) {
                // Page 1 replaces the grid data and resets the refresh footer's no-more-data
                // state.
                if (page == 1) {
                    adapter.setNewData(info);

                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    // A later page is appended and ends only the load-more animation.
                    adapter.addData(info);

                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            } else if (type == 7) {

                // Fewer than six flash-sale items leave the list unchanged; otherwise exactly the
                // first six are kept.
                if (miaoShaInfo.size() >= 6) {
                    miaoShaBeans.clear();
                    for (int i = 0; i < 6; i++) {
                        miaoShaBeans.add(miaoShaInfo.get(i));
                    }
                    adapter3.notifyDataSetChanged();
                }

            }

        } else {
            ((MainActivity) getActivity()).showToast(msg);
            // Only main grid requests stop the refresh animations on failure.
            if (type == 0) {
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    // Undoing the increment from onLoadMore means the next load-more asks for the
                    // same page again.
                    page--;
                    refreshLayout.finishLoadMore();
                }
            }

        }

        // Runs after every response type, reading whatever flags the latest request set; the 10 ms
        // delay lets the new data be laid out before scrolling.
        if (isScoll) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rvTaobaoShopGoods.scrollToPosition(3);
                }
            }, 10);
        } else {
            // Load-more responses return here, skipping the scroll and also the progress bar
            // dismissal below.
            if (isLoadMore) {
                return;
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rvTaobaoShopGoods.scrollToPosition(0);
                        mainTaobaoSearchRoot.getBackground().setAlpha(0);
                    }
                }, 10);
            }
        }

        ((MainActivity) getActivity()).dimissProgressBar();


    }


    /**
     * For RESULT_OK, code 0x001 reports removal at ps + 1 to account for the header row, and 0x002
     * removes the clicked flash-sale item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x001) {
                adapter.notifyItemRemoved(ps + 1);
            }
            if (requestCode == 0x002) {
                // msPs must still point at the clicked item, and its removal is reflected by the
                // full refresh on the next line.
                miaoShaBeans.remove(msPs);
                adapter3.notifyDataSetChanged();
            }


        }
    }

    /**
     * Logs the user out through AlibcLogin; both callbacks are empty, so the result is not acted
     * on.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(getActivity(), new LogoutCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

}
