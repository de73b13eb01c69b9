/*
 * Runs a goods search screen. A query typed into the edit text, or a tapped recent-search chip,
 * sets key and calls the presenter's getTaoBaoGoods with the current type, order and page. Results
 * come back through onGetTaobaoGoodsList, which fills a two-column grid. The page field is shared
 * by the refresh and load-more listener, the sort headers and both search actions: each new query
 * or sort resets it to 1, load-more adds one, and finishWithoutData takes one back when a later
 * page returns nothing. Recent searches are read from and saved through DaoHelper and redrawn as
 * chips in a flow layout, while the text watcher and the result callback switch between the
 * background, results and no-data containers.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.widget.SpringView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telrotro.andbase.widget.ClearEditText;
import com.rallanix.org.R;
import com.rallanix.org.adapter.GoodsAdapter2;
import com.rallanix.org.fragment.ITaobaoShopView;
import com.rallanix.org.presenters.TaobaoShopPresenter;
import com.rallanix.org.utils.FlowLayout;
import com.rallanix.org.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TaobaoSearchActivity extends BaseActivity<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tb_edt_search)
    ClearEditText tbEdtSearch;
    @BindView(R.id.iv_tb_search_close)
    RelativeLayout ivTbSearchClose;
    @BindView(R.id.rl_tb_search_shopping)
    LinearLayout rlTbSearchShopping;
    @BindView(R.id.iv_tb_recent_search_del)
    ImageView ivTbRecentSearchDel;
    @BindView(R.id.recent_tb_search_root)
    LinearLayout recentTbSearchRoot;
    @BindView(R.id.rc_tb_search_recentsearch)
    FlowLayout rcTbSearchRecentsearch;
    @BindView(R.id.bg_tb_search_root)
    LinearLayout bgTbSearchRoot;
    @BindView(R.id.ll_header_root_iv_discount)
    ImageView LlIvDiscount;
    @BindView(R.id.ll_header_root_discount)
    LinearLayout llHeaderRootDiscount;
    @BindView(R.id.ll_header_root_iv_price)
    ImageView LlIvPrice;
    @BindView(R.id.ll_header_root_price)
    LinearLayout llHeaderRootPrice;
    @BindView(R.id.ll_header_root_iv_sell)
    ImageView LlIvSell;
    @BindView(R.id.ll_header_root_sell)
    LinearLayout llHeaderRootSell;
    @BindView(R.id.ll_header_root_iv_time)
    ImageView LlIvTime;
    @BindView(R.id.ll_header_root_time)
    LinearLayout llHeaderRootTime;
    @BindView(R.id.rc_search)
    RecyclerView rcSearch;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.spr_root)
    LinearLayout sprRoot;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;

    /**
     * Recent-search strings that initRecentSearch draws as chips; each search replaces this with
     * the list DaoHelper returns.
     */
    List<String> data = new ArrayList<>();
    private InputMethodManager imm;
    /**
     * Query sent to the presenter; null until the first IME search or chip tap sets it.
     */
    String key;
    /**
     * order stays 0 until a sort header is clicked, after which it holds a pair code: 1/2 for
     * discount, 3/4 for sell, 5/6 for price and 7/8 for time.
     */
    int type, order, ps;
    /**
     * 1-based page number of the most recent request; load-more requests page + 1.
     */
    int page = 1;
    GoodsAdapter2 adapter;
    GoodsBean goodsBean;
    private LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_search);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.color.colorPrimaryDark2));

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // A missing "type" extra yields -1, which is replaced by 6, so every request uses 6 unless
        // the caller passes a type.
        type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            type = 6;
        }
        ivTbSearchClose.setOnClickListener(this);
        ivTbRecentSearchDel.setOnClickListener(this);
        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);
        llHeaderRootSell.setOnClickListener(this);
        llHeaderRootTime.setOnClickListener(this);
        // Builds the adapter and refresh listener before any search can fire, because the result
        // callback writes straight into the adapter.
        initCommRecView();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        mInflater = LayoutInflater.from(this);
        // The stored history must be loaded into data before initRecentSearch draws it.
        data = DaoHelper.getInstance().getRecentSearchList();
        initRecentSearch();

        tbEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query, and key keeps the untrimmed text while
                // the history stores the trimmed form; returning false leaves the editor's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(tbEdtSearch.getWindowToken(), 0);
                    key = tbEdtSearch.getText().toString();
                    bgTbSearchRoot.setVisibility(View.GONE);
                    getSearchData();
                }
                return false;
            }
        });
        tbEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With text present and results already showing, the results stay and the other
                // panels hide; if results are hidden and the background is already gone, the
                // no-data panel appears. Clearing the text brings back the recent-search
                // background and hides both the results and no-data panels.
                if (s.toString().length() > 0) {
                    if (sprRoot.getVisibility() == View.VISIBLE) {
                        sprRoot.setVisibility(View.VISIBLE);
                        nodataSearchRoot.setVisibility(View.GONE);
                        bgTbSearchRoot.setVisibility(View.GONE);
                    } else {
                        if (bgTbSearchRoot.getVisibility() == View.GONE) {
                            nodataSearchRoot.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    bgTbSearchRoot.setVisibility(View.VISIBLE);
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
     * 列表初始化
     */
    private void initCommRecView() {
        // Two columns, with a spacing value of 10 passed to SpaceItemDecoration.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rcSearch.setLayoutManager(layoutManager);
        rcSearch.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new GoodsAdapter2(this);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setPreLoadNumber(3);
        rcSearch.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again at page 1. If a load-more page comes back empty or
                // fails, finishWithoutData undoes the increment below.
                page = 1;
                mPresenter.getTaoBaoGoods(type, order, "", key, page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                mPresenter.getTaoBaoGoods(type, order, "", key, page);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is sent to ShopDetailActivity under the "taobaoinfo" extra.
                goodsBean = (GoodsBean) adapter.getData().get(position);
                startActivity(new Intent(TaobaoSearchActivity.this, ShopDetailActivity.class).putExtra("taobaoinfo", goodsBean));
                if (type == 6) {
                }
            }
        });
    }


    /**
     * For non-blank text, puts the trimmed query at the front of the history, drops a later equal
     * entry, saves the list and redraws the chips; page 1 is then requested with key even when the
     * text is blank. Example: history [a, b] and query "b" give [b, a, b], the match at index 2 is
     * removed, and [b, a] is saved.
     */
    private void getSearchData() {
        if (!TextUtils.isEmpty(tbEdtSearch.getText().toString().trim())) {
            data.clear();
            // data now refers to the list DaoHelper returns, not the one cleared above.
            data = DaoHelper.getInstance().getRecentSearchList();
            data.add(0, tbEdtSearch.getText().toString().trim());
            for (int i = 1; i < data.size(); i++) {
                if (tbEdtSearch.getText().toString().trim().equals(data.get(i))) {
                    data.remove(i);
                }
            }
            DaoHelper.getInstance().saveRecentSearchListToSp(data);
            initRecentSearch();
        }
        // The fetch runs whether or not the history changed.
        page = 1;
        mPresenter.getTaoBaoGoods(type, order, "", key, page);
    }


    /**
     * 最近搜索初始化
     */
    private void initRecentSearch() {
        // Old chips are removed first so that repeated calls do not stack duplicates.
        rcTbSearchRecentsearch.removeAllViews();
        // The history section is shown only when data has entries.
        if (data.size() <= 0) {
            recentTbSearchRoot.setVisibility(View.GONE);
            rcTbSearchRecentsearch.setVisibility(View.GONE);
        } else {
            recentTbSearchRoot.setVisibility(View.VISIBLE);
            rcTbSearchRecentsearch.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < data.size(); i++) {
            // Each chip is inflated without attaching (false) and then added explicitly with
            // addView below.
            final TextView tv = (TextView) mInflater.inflate(R.layout.item_search, rcTbSearchRecentsearch, false);
            tv.setText(data.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the tapped text to the front of the history, as getSearchData does,
                    // then searches with it directly without changing the edit text.
                    // initRecentSearch rebuilds every chip, this one included.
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
                    key = tv.getText().toString();
                    page = 1;
                    mPresenter.getTaoBaoGoods(type, order, "", key, page);
                }
            });
            rcTbSearchRecentsearch.addView(tv);
        }
    }

    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }

    @Override
    public void onClick(View v) {
        // Each header toggles within its own pair: a first click from any other code picks the odd
        // code, and later clicks alternate. Example: order 0 and a tap on price give 5, a second
        // tap gives 6, and a tap on sell then gives 3. Each toggle redraws the arrows and
        // refetches page 1.
        switch (v.getId()) {
            case R.id.ll_header_root_discount:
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
                page = 1;
                mPresenter.getTaoBaoGoods(type, order, "", key, page);
                break;
            case R.id.ll_header_root_price:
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
                mPresenter.getTaoBaoGoods(type, order, "", key, page);
                break;
            case R.id.ll_header_root_sell:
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
                mPresenter.getTaoBaoGoods(type, order, "", key, page);
                break;
            case R.id.ll_header_root_time:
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
                mPresenter.getTaoBaoGoods(type, order, "", key, page);
                break;
            case R.id.iv_tb_search_close:
                finish();
                break;
            // Only the stored list and the visibility of the history views change here; the
            // in-memory data list keeps its entries.
            case R.id.iv_tb_recent_search_del:
                DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());
                recentTbSearchRoot.setVisibility(View.GONE);
                rcTbSearchRecentsearch.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> categories, List<CategoryBean> categories1, List<CategoryBean> categories2, boolean isSuccess, String msg) {

    }

    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> info, List<MiaoShaBean> miaoShaBeanList, int type, String Categoryid, boolean isSuccess, int code, String msg) {
        // A successful call with a null or empty list leaves every view as it is and only stops any
        // running refresh or load-more indicator.
        if (isSuccess) {
            if (info != null && info.size() > 0) {
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgTbSearchRoot.setVisibility(View.GONE);
                // A first page replaces the grid, stops the refresh indicator and clears any
                // earlier no-more-data flag so load-more works again; later pages are appended and
                // stop the load-more indicator.
                if (page == 1) {
                    adapter.setNewData(info);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    adapter.addData(info);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            } else {
                finishWithoutData();
            }
        } else {
            // On code -5 while results are visible, loading ends with the no-more-data flag and a
            // toast, and the results stay on screen; page is not rolled back in this branch.
            if (code == -5 && sprRoot.getVisibility() == View.VISIBLE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                showToast("已全部加载");
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgTbSearchRoot.setVisibility(View.GONE);
            } else {
                // Any other failure rolls page back through finishWithoutData and shows the
                // no-data panel in place of the results.
                finishWithoutData();
                sprRoot.setVisibility(View.GONE);
                nodataSearchRoot.setVisibility(View.VISIBLE);
                bgTbSearchRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Undoes a load-more that produced nothing. Example: page 3 fails, page becomes 2, and the
     * next load-more asks for 3 again. On page 1 only the refresh indicator is stopped.
     */
    private void finishWithoutData() {
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reaches the adapter, which is told that the row at ps
        // was removed.
        if (resultCode == RESULT_OK && requestCode == 1) {
            adapter.notifyItemRemoved(ps);
        }

    }


    /**
     * Signs out through AlibcLogin; both callbacks are empty, so the result has no effect on this
     * screen.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(this, new LogoutCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }


    /**
     * Odd codes 1, 3, 5 and 7 show the up icon on discount, sell, price and time respectively,
     * with down on the rest. Codes 0, 2, 4, 6 and 8 show every icon down, and any other value
     * leaves the icons unchanged.
     */
    private void resetAllArrow(int order) {
        switch (order) {
            case 1:
                LlIvDiscount.setImageResource(R.drawable.ic_love_up);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_down);
                break;
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_up);
                LlIvTime.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_up);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_down);
                break;
            case 7:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_up);
                break;
        }
    }

    /**
     * Uses the same page handling as the SmartRefreshLayout listener: refresh resets to page 1 and
     * load-more requests page + 1.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            mPresenter.getTaoBaoGoods(type, order, "", key, page);
        }

        @Override
        public void onLoadmore() {
            page++;
            mPresenter.getTaoBaoGoods(type, order, "", key, page);
        }
    };
}
