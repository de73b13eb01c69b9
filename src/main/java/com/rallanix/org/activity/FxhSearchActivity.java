/*
 * Runs a product search screen: a search box, a recent-search tag list stored through DaoHelper,
 * four sort headers and a two-column goods grid with pull-to-refresh and load-more. Every query
 * goes through mPresenter.getFxhShop using the shared fields order, page and key. The result
 * arrives later in onGetFxhShopList, which fills mcommBeans and chooses which of three panels
 * shows: the suggestion panel bgSearchRoot, the result list sprRoot or the empty panel
 * nodataSearchRoot. A keyboard search or a refresh resets order to 5 and page to 1, a sort header
 * toggles order within its pair and reloads page 1, and load-more advances page.
 */
package com.rallanix.org.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.FxhShopCategoryAllBean;
import com.evlaza.library_comres.bean.FxhShopGoodsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.telrotro.andbase.widget.ClearEditText;
import com.rallanix.org.MyHeaderNoStatusView4;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.FxhShopPresenter;
import com.rallanix.org.utils.FlowLayout;
import com.rallanix.org.utils.SpaceItemDecoration;
import com.rallanix.org.views.IFxhShopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the screen, as the IFxhShopView the presenter reports results to, and as the one click
 * listener for the close button, the clear-history icon and the four sort headers.
 */
public class FxhSearchActivity extends BaseActivity<IFxhShopView, FxhShopPresenter> implements View.OnClickListener, IFxhShopView {
    /**
     * Used only to hide the soft keyboard when the user submits a search from the keyboard.
     */
    private InputMethodManager imm;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.iv_search_close)
    RelativeLayout ivSearchClose;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;
    @BindView(R.id.iv_recent_search_del)
    ImageView ivRecentSearchDel;
    @BindView(R.id.recent_search_root)
    LinearLayout recentSearchRoot;
    @BindView(R.id.rc_search_recentsearch)
    FlowLayout rcSearchRecentsearch;
    @BindView(R.id.hot_search_root)
    LinearLayout hotSearchRoot;
    @BindView(R.id.rc_search_hotsearch)
    FlowLayout rcSearchHotsearch;
    @BindView(R.id.bg_search_root)
    LinearLayout bgSearchRoot;
    @BindView(R.id.rc_search)
    RecyclerView rcShopGoods;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.spr_root)
    LinearLayout sprRoot;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;


    @BindView(R.id.ll_header_root_iv_all)
    ImageView IvAll;
    @BindView(R.id.ll_header_root_all)
    LinearLayout llHeaderRootAll;
    @BindView(R.id.ll_header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.ll_header_root_discount)
    LinearLayout llHeaderRootDiscount;
    @BindView(R.id.ll_header_root_iv_time)
    ImageView IvTime;
    @BindView(R.id.ll_header_root_time)
    LinearLayout llHeaderRootTime;
    @BindView(R.id.ll_header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.ll_header_root_price)
    LinearLayout llHeaderRootPrice;

    /**
     * Shows mcommBeans directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    CommonRecyclerViewAdapter<FxhShopGoodsBean> adapter;
    /**
     * Cleared when page 1 or a refresh loads and appended to for later pages; the item click
     * listener indexes it by adapter position.
     */
    List<FxhShopGoodsBean> mcommBeans = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Recent searches with the newest at index 0; reassigned from DaoHelper before each change.
     */
    List<String> data = new ArrayList<>();
    /**
     * One-based page number sent to the presenter.
     */
    int page = 1;
    /**
     * Last query text, null until a keyboard search or tag tap sets it; sort taps, refresh and
     * load-more send whatever it holds.
     */
    String key;
    /**
     * Values come in pairs per header: 1/2 price, 3/4 time, 5/6 all, 7/8 discount; resetAllArrow
     * maps each value to the arrow icons.
     */
    int order = 1;//商品排序
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxh_search);
        // Must follow setContentView, since the generated binding looks the views up in the layout
        // just inflated.
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        rlSearchShopping.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivSearchClose.setOnClickListener(this);
        ivRecentSearchDel.setOnClickListener(this);
        llHeaderRootAll.setOnClickListener(this);
        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootTime.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);
        mInflater = LayoutInflater.from(this);

        // History is loaded before initRecentSearch so the tags exist as soon as the screen opens.
        data = DaoHelper.getInstance().getRecentSearchList();
        initRecentSearch();
        initCommRecView();

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));

        // Only IME_ACTION_SEARCH is handled; returning false leaves the event unconsumed for
        // default handling.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                        // Hides suggestions at once, before results arrive, so the result or empty
                        // panel can take their place.
                        bgSearchRoot.setVisibility(View.GONE);
                        getSearchData();
                        break;
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing never searches, it only switches panels. Non-empty text keeps the result
                // list if it is showing; otherwise the empty panel appears only once a search has
                // hidden the suggestion panel, so the first characters typed leave the suggestions
                // in place.
                if (s.toString().length() > 0) {
                    if (sprRoot.getVisibility() == View.VISIBLE) {
                        sprRoot.setVisibility(View.VISIBLE);
                        nodataSearchRoot.setVisibility(View.GONE);
                        bgSearchRoot.setVisibility(View.GONE);
                    } else {
                        if (bgSearchRoot.getVisibility() == View.GONE) {
                            nodataSearchRoot.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // Clearing the box returns to the suggestion panel and hides both result and
                    // empty panels.
                    bgSearchRoot.setVisibility(View.VISIBLE);
                    sprRoot.setVisibility(View.GONE);
                    nodataSearchRoot.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Starts a fresh keyboard search: page 1 and order 5, the "all" ascending arrow. A blank query
     * skips the history update but is still sent to the presenter.
     */
    private void getSearchData() {

        key = edtSearch.getText().toString();
        page = 1;
        order = 5;
        resetAllArrow(order);
        if (!TextUtils.isEmpty(key.trim())) {
            data.clear();
            data = DaoHelper.getInstance().getRecentSearchList();
            // Puts the query first, then the loop drops later equal entries. Example: history [b,
            // a, b] after inserting b at 0; i=1 keeps a, i=2 removes b, giving [b, a].
            data.add(0, edtSearch.getText().toString().trim());
            for (int i = 1; i < data.size(); i++) {
                if (edtSearch.getText().toString().trim().equals(data.get(i))) {
                    data.remove(i);
                }
            }
            // Persisted before the tags are rebuilt, so the next reload from DaoHelper sees the
            // same order.
            DaoHelper.getInstance().saveRecentSearchListToSp(data);
            initRecentSearch();
        }
        // Dismissed in onGetFxhShopList on both success and failure.
        showProgressBar("加载中...");
        mPresenter.getFxhShop(3, order, page, key, "", "");
    }

    @Override
    protected FxhShopPresenter createPresenter() {
        return new FxhShopPresenter();
    }

    /**
     * Rebuilds the history tags from data; removeAllViews comes first so repeated calls do not
     * stack duplicate tags, and the whole section is hidden when data is empty.
     */
    private void initRecentSearch() {
        rcSearchRecentsearch.removeAllViews();
        if (data.size() <= 0) {
            recentSearchRoot.setVisibility(View.GONE);
            rcSearchRecentsearch.setVisibility(View.GONE);
        } else {
            recentSearchRoot.setVisibility(View.VISIBLE);
            rcSearchRecentsearch.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < data.size(); i++) {
            // Inflated without attaching so the tag can get its text and listener before addView.
            final TextView tv = (TextView) mInflater.inflate(
                    R.layout.item_search, rcSearchRecentsearch, false);
            tv.setText(data.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the tapped text to the front of history just as a keyboard search
                    // does, then queries with the current order instead of resetting it to 5. No
                    // progress bar is shown and the text box is left unchanged; the suggestion
                    // panel is hidden only when results come back non-empty.
                    data.clear();
                    data = DaoHelper.getInstance().getRecentSearchList();
                    data.add(0, tv.getText().toString());
                    for (int i = 1; i < data.size(); i++) {
                        if (tv.getText().toString().trim().equals(data.get(i))) {
                            data.remove(i);
                        }
                    }
                    DaoHelper.getInstance().saveRecentSearchListToSp(data);
                    initRecentSearch();
                    page = 1;
                    key = tv.getText().toString();
                    mPresenter.getFxhShop(3, order, page, tv.getText().toString(), "", "");
                }
            });
            rcSearchRecentsearch.addView(tv);
        }
    }

    private void initCommRecView() {
        // Two equal columns separated by a SpaceItemDecoration of 10.
        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        //创建适配器，并且设置
        adapter = new CommonRecyclerViewAdapter<FxhShopGoodsBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, FxhShopGoodsBean commBean, int position) {
                h.setText(R.id.item_rm_fxh_goods_tv_title, commBean.Title);
                h.setText(R.id.item_rm_fxh_goods_tv_price, "￥" + commBean.MarketPrice);
                h.setText(R.id.item_rm_fxh_goods_tv_salenumber, "仅剩" + commBean.Total + "件");

                String url;
                // A thumb without "http" anywhere in it is treated as a path and prefixed with the
                // fixed image host; otherwise the value is used as a full URL.
                if (!commBean.Thumb.contains("http")) {
                    url = "https://img.shop.example/" + commBean.Thumb;
                } else {
                    url = commBean.Thumb;
                }
                // The default drawable shows while the image loads.
                ComApp.displayImg(FxhSearchActivity.this, url, R.drawable.bg_default_iv, (ImageView) h.getView(R.id.item_rm_fxh_goods_iv));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_fxh_goods;
            }
        };
        rcShopGoods.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the detail screen with the tapped bean under the extra key
                // "fxhgooddsbean"; position is valid for mcommBeans because the adapter displays
                // that same list.
                startActivity(new Intent(FxhSearchActivity.this, FxhGoodsDetailActivity.class)
                        .putExtra("fxhgooddsbean", mcommBeans.get(position)));
            }
        });
    }

    /**
     * Odd orders show one up arrow, on price for 1, time for 3, all for 5 and discount for 7, with
     * the rest down. Even orders 2, 4, 6 and 8 set all four arrows down, and any other value
     * leaves the icons unchanged.
     */
    private void resetAllArrow(int order) {
        switch (order){
            case 1:
                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_up);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 4:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_up);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 6:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 7:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_up);
                break;
            case 8:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_header_root_all:
                // Each sort header toggles within its own pair and enters the pair at the odd
                // value. Example: order 5, tap all gives 6, tap again gives 5, then tap price
                // gives 1.
                if (order == 5) {
                    order = 6;
                } else if (order == 6) order = 5;
                else order = 5;
                resetAllArrow(order);
                // Page 1 makes onGetFxhShopList replace the list instead of appending to it.
                page = 1;
                mPresenter.getFxhShop(3, order, page, key, "", "");
                break;
            case R.id.ll_header_root_discount:
                if (order == 7) {
                    order = 8;
                } else if (order == 8) order = 7;
                else order = 7;
                resetAllArrow(order);
                page = 1;
                mPresenter.getFxhShop(3, order, page, key, "", "");
                break;
            case R.id.ll_header_root_time:
                if (order == 3) {
                    order = 4;
                } else if (order == 4) order = 3;
                else order = 3;
                resetAllArrow(order);
                page = 1;
                mPresenter.getFxhShop(3, order, page, key, "", "");
                break;
            case R.id.ll_header_root_price:
                if (order == 1) {
                    order = 2;
                } else if (order == 2) order = 1;
                else order = 1;
                resetAllArrow(order);
                page = 1;
                mPresenter.getFxhShop(3, order, page, key, "", "");
                break;


            case R.id.iv_search_close:
                finish();
                break;
            case R.id.iv_recent_search_del:
                // Stores an empty history and hides the section; data and the tag views are not
                // touched here.
                DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());

                recentSearchRoot.setVisibility(View.GONE);
                rcSearchRecentsearch.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Drives the SpringView: pull-down reloads from the start, pull-up asks for the next page.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Empties the grid at once, before the reload answers.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            // Refresh always returns to the "all" order, whatever header was chosen before.
            order = 5;
            resetAllArrow(order);
            mPresenter.getFxhShop(3, order, page, key, "", "");
        }

        @Override
        public void onLoadmore() {
            // Advanced before the request; onGetFxhShopList steps it back if the request fails.
            page++;
            mPresenter.getFxhShop(3, order, page, key, "", "");
        }
    };

    @Override
    public void onGetFxhShopList(List<FxhShopCategoryAllBean> fxhShopCategoryAllBeans, List<FxhShopGoodsBean> goodsBeans, boolean isSuccess, String msg, int code) {
        // Both the progress bar and the SpringView animation end first, whatever the outcome.
        dimissProgressBar();
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            // A success with no goods changes neither the list nor the panels.
            if (goodsBeans != null && goodsBeans.size() > 0) {
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgSearchRoot.setVisibility(View.GONE);
                // Page 1 replaces the old results, and later pages append to them.
                if (page == 1) {
                    mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                mcommBeans.addAll(goodsBeans);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Undoes the load-more increment so the same page is asked for again. Example: page 3
            // fails and becomes 2, so the next pull-up asks for 3.
            if (page > 1) page--;
            // A -5 code while results are showing only raises a toast and keeps the list. Any
            // other failure, or one with no list showing, switches to the empty panel.
            if (code == -5 && sprRoot.getVisibility() == View.VISIBLE) {
                showToast("已全部加载");
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgSearchRoot.setVisibility(View.GONE);
            } else {
                sprRoot.setVisibility(View.GONE);
                nodataSearchRoot.setVisibility(View.VISIBLE);
                bgSearchRoot.setVisibility(View.GONE);
            }
        }
    }

}
