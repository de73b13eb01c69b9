/*
 * Shows goods from one category or list type in a two-column grid with pull-to-refresh, and lets
 * the user re-sort them by discount, price, sales or time. Every fetch goes through the
 * presenter's getTaoBaoGoods with the current type, order, category id and page. The reply arrives
 * in onGetTaobaoGoodsList, which either replaces or extends the adapter's data. The fields type,
 * order, catgoryid and page hold the query state shared by these paths. Refresh and sort taps
 * reset page to 1, load-more raises it, and an empty or failed load-more lowers it again. Tapping
 * an item opens a detail screen with that item.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallanix.org.R;
import com.rallanix.org.adapter.GoodsAdapter2;
import com.rallanix.org.fragment.ITaobaoShopView;
import com.rallanix.org.presenters.TaobaoShopPresenter;
import com.rallanix.org.utils.SpaceItemDecoration;

import java.util.List;

/**
 * 淘宝商品列表
 *
 */

public class TaoBaoListActivity extends BaseActivity<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {

    @BindView(R.id.tb_rc_search)
    RecyclerView tbRcSearch;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    /**
     * Empty view. It is shown only when a -5 reply arrives while the adapter holds no items, and
     * any successful reply hides it.
     */
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.tb_search_detail_toolbar_root)
    LinearLayout tbSearchDetailToolbarRoot;

    /**
     * Holds every loaded page in order. A page 1 reply replaces its contents and later pages are
     * appended.
     */
    GoodsAdapter2 adapter;

    /**
     * Last tapped item, passed to the detail screen under the "taobaoinfo" extra.
     */
    GoodsBean goodsBean;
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

    /**
     * Category passed in under the "category" extra. Its ID is used only when the intent carries
     * neither a category id nor a type.
     */
    private CategoryBean edtSearch;
    /**
     * Position of the last tapped item, read back in onActivityResult.
     */
    int ps;
    /**
     * Sort code sent with every request, starting at 0. Each header owns a pair of codes: discount
     * 1/2, sales 3/4, price 5/6 and time 7/8.
     */
    int order;
    private String catgoryid;
    /**
     * List type sent to the presenter. The value -1 means the intent gave none, and onCreate
     * replaces it with 5 whenever a category id is used.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_list);
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品列表");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        tbSearchDetailToolbarRoot.getBackground().setAlpha(255);
        tbSearchDetailToolbarRoot.setBackground(getResources().getDrawable(R.color.colorPrimary2));
        edtSearch = (CategoryBean) getIntent().getSerializableExtra("category");
        type = getIntent().getIntExtra("type", -1);

        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);
        llHeaderRootSell.setOnClickListener(this);
        llHeaderRootTime.setOnClickListener(this);

        // The refresh layout drives paging. A pull-down asks for page 1 again and a pull-up asks
        // for the next page, both with the current type, order and category.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. If that page comes back empty or fails,
                // finishWithoutData lowers it again so the next pull-up asks for the same page.
                page++;
                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
            }
        });


        // The adapter must exist before the first request below, because the reply callback writes
        // into it.
        initCommRecView();
        catgoryid = getIntent().getStringExtra("categoryid");
        // A non-empty "categoryid" extra wins and forces type 5. Otherwise a missing type (-1)
        // falls back to type 5 with the "category" bean's ID. Otherwise the given type is sent
        // with the empty category id. For example, type 3 and no categoryid extra sends type 3,
        // order 0 and page 1.
        if (!TextUtils.isEmpty(catgoryid)) {
            type = 5;
            mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
        } else {
            if (type == -1) {
                type = 5;
                catgoryid = edtSearch.ID;
                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
            } else {
                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
            }
        }


    }


    /**
     * Two items per row, with 10 as the spacing passed to SpaceItemDecoration. The adapter's
     * pre-load number is 3.
     */
    private void initCommRecView() {
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        tbRcSearch.setLayoutManager(linearLayoutManager);
        tbRcSearch.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new GoodsAdapter2(this);
        adapter.openLoadAnimation(2);
        adapter.setPreLoadNumber(3);
        tbRcSearch.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position and item are kept in fields so later code can refer to the same row.
                ps = position;
                goodsBean = (GoodsBean) adapter.getData().get(position);
                startActivity(new Intent(TaoBaoListActivity.this, ShopDetailActivity.class).putExtra("taobaoinfo", goodsBean));
            }
        });

    }


    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }


    /**
     * Each sort header toggles within its own pair of codes. A tap coming from any other sort
     * picks the odd code, and later taps alternate between odd and even. For example, starting
     * from order 0, a discount tap gives 1, another gives 2 and another gives 1; a price tap then
     * gives 5. Every sort change redraws the arrows, clears the list and asks for page 1. The back
     * icon closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_header_root_discount:

                if ((order != 1) && (order != 2)) {
                    order = 1;
                } else {
                    if (order == 1) {
                        order = 2;
                    } else {
                        order = 1;
                    }
                }
                resetAllArrow(order);
                // Page goes back to 1 with the old goods cleared, so the callback fills the list
                // under the new sort, or shows the empty view for a -5.
                page = 1;
                adapter.setNewData(null);
                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
                break;
            case R.id.ll_header_root_time:
                if ((order != 7) && (order != 8)) {
                    order = 7;
                } else {
                    if (order == 7) {
                        order = 8;
                    } else {
                        order = 7;
                    }
                }
                resetAllArrow(order);
                page = 1;
                adapter.setNewData(null);
                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
                break;

            case R.id.ll_header_root_price:
                if ((order != 5) && (order != 6)) {
                    order = 5;
                } else {
                    if (order == 5) {
                        order = 6;
                    } else {
                        order = 5;
                    }
                }
                resetAllArrow(order);
                page = 1;
                adapter.setNewData(null);
                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
                break;

            case R.id.ll_header_root_sell:
                if ((order != 3) && (order != 4)) {
                    order = 3;
                } else {
                    if (order == 3) {
                        order = 4;
                    } else {
                        order = 3;
                    }
                }
                resetAllArrow(order);
                page = 1;
                adapter.setNewData(null);
                mPresenter.getTaoBaoGoods(type, order, catgoryid, "", page);
                break;

            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }

    }

    /**
     * At most one arrow points up: the one for the header whose odd code is active. For 0 and
     * every even code all four arrows point down, so a second tap on a header shows no up arrow.
     * Codes outside 0 to 8 leave the icons unchanged.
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
                break;
            case 1:
                LlIvDiscount.setImageResource(R.drawable.ic_love_up);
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
     * Page of the current request, starting at 1. Refresh, load-more, sort taps and the reply
     * callback all share it, and the callback reads it to decide between replacing and appending.
     */
    int page = 1;

    // 回调函数
    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> c, List<CategoryBean> c1, List<CategoryBean> c2, boolean isSuccess, String msg) {

    }

    /**
     * The type and Categoryid arguments are not read. Whether data replaces or extends the list
     * depends on the page field at the moment the reply arrives.
     */
    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> info, List<MiaoShaBean> info2, int type, String Categoryid, boolean isSuccess, int code, String msg) {
        dimissProgressBar();

        // The list updates only when data arrives. A successful but empty reply leaves the list
        // as it is and only stops any running refresh or load-more indicator.
        if (isSuccess) {
            nodataSearchRoot.setVisibility(View.GONE);
            if ((info != null) && (info.size() > 0)) {
                // Page 1 replaces the list and clears the footer's no-more-data state, so pulling
                // up works again after a sort or refresh. The adapter's own load-more is switched
                // on and then ended, which leaves paging to the refresh layout.
                if (page == 1) {
                    adapter.setNewData(info);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    // Later pages are appended, and the footer's loading state is closed.
                    adapter.addData(info);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            } else {
                finishWithoutData();
            }
        } else {
            // Only code -5 is handled. With nothing shown it brings up the empty view. With items
            // already shown it marks the end of the list. Any other failure only stops the running
            // indicator and steps the page back.
            if (code == -5) {
                // Page is not stepped back on this path, so the raised page stays after the end
                // notice.
                if (adapter.getData().size() <= 0) {
                    nodataSearchRoot.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    showToast("已全部加载");
                }
            } else {
                finishWithoutData();
            }
        }

    }

    /**
     * Undoes the page step of a load-more that brought nothing. For example, if page 3 fails, page
     * falls back to 2 and the next pull-up asks for 3 again. On page 1 there is nothing to undo,
     * so only the refresh indicator stops.
     */
    private void finishWithoutData() {
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Only RESULT_OK with request code 1 has an effect. It tells the adapter that the row at the
     * last tapped position ps was removed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                adapter.notifyItemRemoved(ps);
            }
        }
    }


    /**
     * Signs out through AlibcLogin. Both callbacks are empty, so the screen does not react to the
     * outcome.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(this, new LogoutCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
