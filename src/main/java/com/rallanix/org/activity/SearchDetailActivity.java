/*
 * Shows a two-column grid of goods loaded page by page through SearchPresenter, with sort toggles
 * for discount, sales count and price. onCreate reads the intent extras, wires the toolbar, the
 * sort headers and the pull-to-refresh SpringView, and builds the adapter over mcommBeans. It then
 * requests page 1 with order 0. Every request sends the shared page, type, order and typeId
 * fields. The ISearchView callbacks onGetZyjShopAllInfo and onGetSearchResult fill mcommBeans or
 * reveal the empty view. A tapped item is kept in goodsBeanBind, which onGetLoginBean later uses
 * to open the item's detail URL in a web view.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.MyHeaderNoStatusView4;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.aliactivity.AliSdkWebViewProxyActivity;
import com.rallanix.org.presenters.SearchPresenter;
import com.rallanix.org.utils.SpaceItemDecoration;
import com.rallanix.org.views.ISearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailActivity extends BaseActivity<ISearchView, SearchPresenter> implements View.OnClickListener, ISearchView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    /**
     * Holds the CategoryBean passed in the "category" extra; it is null when the intent has no
     * such extra.
     */
    private CategoryBean edtSearch;
    /**
     * Backing list shared with the adapter; the code here only clears it and appends to it, so the
     * adapter always sees the same list instance.
     */
    List<GoodsBean> mcommBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<GoodsBean> adapter;
    @BindView(R.id.header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.header_root_discount)
    LinearLayout headerRootDiscount;
    @BindView(R.id.header_root_iv_salenum)
    ImageView IvSalenum;
    @BindView(R.id.header_root_salenum)
    LinearLayout headerRootSalenum;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.rc_search)
    RecyclerView rcShopGoods;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.search_detail_toolbar_root)
    LinearLayout searchDetailToolbarRoot;
    @BindView(R.id.view)
    View view;
    /**
     * Sort code sent with every request: 0 is the default, 1/2 discount, 3/4 sales count, 5/6
     * price; each header tap toggles only within its own pair.
     */
    int order;
    /**
     * Taken from the "type" extra, -1 when absent; getSearchData reads it again.
     */
    private int type;
    /**
     * Read from the intent only when type is 6, so otherwise it keeps its null default in every
     * request.
     */
    private String typeId;
    /**
     * Last tapped goods item; onGetLoginBean reads it, so an item tap has to come before that
     * callback.
     */
    GoodsBean goodsBeanBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        // Must run before any bound view below is touched, since it fills the @BindView fields
        // through the generated binding.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品列表");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        searchDetailToolbarRoot.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        edtSearch = (CategoryBean) getIntent().getSerializableExtra("category");
        type = getIntent().getIntExtra("type", -1);

        headerRootDiscount.setOnClickListener(this);
        headerRootSalenum.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));
        // The adapter has to exist before getSearchData starts a request whose callback calls
        // adapter.notifyDataSetChanged.
        initCommRecView();
        getSearchData();
    }


    private void initCommRecView() {
        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        // The adapter wraps mcommBeans itself, so in-place clears and appends show up after
        // notifyDataSetChanged.
        adapter = new CommonRecyclerViewAdapter<GoodsBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, GoodsBean commBean, int position) {
                h.setText(R.id.item_goods_title, commBean.Title);
                h.setText(R.id.item_goods_price, "￥" + commBean.Money);
                h.setText(R.id.item_goods_discount_new, commBean.Discount + "元");
                h.setText(R.id.item_goods_salenum, commBean.SalesVolume + "人付款");

                // IsTmall is a String flag: only the exact text "true" picks the Tmall badge, and
                // any other text picks the Taobao badge.
                if (commBean.IsTmall.equals("true")) {
                    h.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_tianmao);
                } else {
                    h.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_taobao);
                }

                // Loads the item picture into the image view, passing bg_default_iv as the default
                // drawable.
                ComApp.displayImg(SearchDetailActivity.this,commBean.Pic,R.drawable.bg_default_iv,(ImageView) h.getView(R.id.item_goods_url));

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_shop_goods_grid;
            }
        };
        rcShopGoods.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens ShopDetailActivity with the tapped GoodsBean under "searchinfo" and the
                // "search" flag set to true.
                startActivity(new Intent(SearchDetailActivity.this, ShopDetailActivity.class).putExtra("searchinfo", mcommBeans.get(position)).putExtra("search", true));
                goodsBeanBind = mcommBeans.get(position);
            }
        });
    }

    /**
     * Shows the Alibaba login; on success it calls updateTaobao when the stored LoginBean already
     * has TaobaoLogin set to "true", and otherwise bindTaobao. A login failure is ignored.
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(this, new AlibcLoginCallback() {

            @Override
            public void onSuccess() {
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")) {
                    ((SearchPresenter) mPresenter).updateTaobao();
                } else {
                    ((SearchPresenter) mPresenter).bindTaobao();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Signs out of the Alibaba session; both callbacks are empty, so the outcome is not acted on.
     * onGetLoginBean calls it after a failed result.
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
     * Starts a fresh listing: page 1 and order 0, with type re-read from the intent and typeId
     * fetched only for type 6.
     */
    private void getSearchData() {
        page = 1;
        type = getIntent().getIntExtra("type", -1);
        if (type == 6) {
            typeId = getIntent().getStringExtra("typeId");
        }
        order = 0;
        mPresenter.getZYJShopListInfo(page, type, order,typeId);
    }

    /**
     * One-based page of the current listing; load-more raises it before requesting, and
     * onGetZyjShopAllInfo lowers it again when that request fails.
     */
    private int page = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.header_root_discount:

                // toggle between the two discount sort orders (1 and 2)
                if (order != 1 && order != 2) {
                    order = 1;
                } else if (order == 1) {
                    order = 2;
                } else {
                    order = 1;
                }

                resetAllArrow(order);
                // Page 1 with the old items cleared at once, as on a refresh, so a -5 for it shows
                // the empty view.
                page = 1;
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
                // The result callbacks dismiss this progress bar.
                showProgressBar("加载中");
                if (!TextUtils.isEmpty(FreeRoute)) {
                    Prefix = "";
                }
                mPresenter.getZYJShopListInfo(page, type, order,typeId);
                break;
            // Same pattern as discount, using the sales pair 3/4.
            case R.id.header_root_salenum:

                if (order != 3 && order != 4) {
                    order = 3;
                } else if (order == 3) {
                    order = 4;
                } else {
                    order = 3;
                }
                resetAllArrow(order);
                page = 1;
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
                showProgressBar("加载中");
                if (!TextUtils.isEmpty(FreeRoute)) {
                    Prefix = "";
                }
                mPresenter.getZYJShopListInfo(page, type, order,typeId);

                break;
            // Same pattern again, using the price pair 5/6.
            case R.id.header_root_price:
                if (order != 5 && order != 6) {
                    order = 5;
                } else if (order == 5) {
                    order = 6;
                } else {
                    order = 5;
                }
                resetAllArrow(order);
                page = 1;
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
                showProgressBar("加载中");
                if (!TextUtils.isEmpty(FreeRoute)) {
                    Prefix = "";
                }
                mPresenter.getZYJShopListInfo(page, type, order,typeId);
                break;
            default:
                break;
        }
    }

    private String Prefix;
    private String FreeRoute;
    private int CallType;

    /**
     * Only the odd codes 1, 3 and 5 show an up arrow, on the discount, sales and price header
     * respectively. Codes 0, 2, 4 and 6 set all three arrows down, and any other value leaves the
     * icons as they are; for example, order 4 shows every arrow down.
     */
    private void resetAllArrow(int order) {
        switch (order) {
            case 0:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);

                break;
            case 1:
                IvDiscount.setImageResource(R.drawable.ic_love_up);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_up);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 4:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_up);
                break;
            case 6:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;


        }
    }


    /**
     * Pull-down reloads page 1 with the current sort, and pull-up requests the next page with the
     * same type, order and typeId.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Clearing first lets a -5 answer for page 1 find an empty list and show the empty
            // view.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            mPresenter.getZYJShopListInfo(page, type, order,typeId);
        }

        @Override
        public void onLoadmore() {
            // If this request fails, onGetZyjShopAllInfo steps page back. For example, a failed
            // page 3 returns page to 2, so the next load-more asks for page 3 again.
            page = page + 1;
            mPresenter.getZYJShopListInfo(page, type, order,typeId);
        }
    };

    @Override
    public void onGetSearchResult(List<CategoryBean> hotBeans, List<GoodsBean> commBeans, boolean isSuccess, int code, String msg) {
        dimissProgressBar();
        // Ends the refresh or load-more animation whatever the outcome.
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            nodataSearchRoot.setVisibility(View.GONE);
            springView.setVisibility(View.VISIBLE);
            // A successful but empty page leaves the current items shown.
            if (commBeans != null && commBeans.size() > 0) {
                // Page 1 replaces the list; later pages are appended below the existing items.
                if (page == 1) {
                    mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                mcommBeans.addAll(commBeans);
                adapter.notifyDataSetChanged();
            }
        } else {
            // -5: no more data
            if (code == -5 && springView.getVisibility() == View.VISIBLE) {
                if (mcommBeans.size() <= 0) {
                    nodataSearchRoot.setVisibility(View.VISIBLE);
                    springView.setVisibility(View.GONE);
                } else {
                    showToast("已全部加载");
                }
            }
        }
    }


    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            Intent webviewIntent = new Intent(SearchDetailActivity.this, AliSdkWebViewProxyActivity.class)
                    .putExtra("url", goodsBeanBind.DetailUrl)
                    .putExtra("searchinfo", goodsBeanBind)
                    .putExtra("search", true);
            startActivity(webviewIntent);

        } else {
            logout();
            showToast(msg);
        }
    }

    @Override
    public void onGetZyjShopAllInfo(List<GoodsBean> commBeans, boolean isSuccess, int code, String msg) {
        dimissProgressBar();
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            nodataSearchRoot.setVisibility(View.GONE);
            springView.setVisibility(View.VISIBLE);
            if (commBeans != null && commBeans.size() > 0) {
                if (page == 1) {
                    mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                mcommBeans.addAll(commBeans);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Undoes the load-more increment so the next attempt asks for the same page; page
            // never drops below 1.
            if (page > 1) {
                page = page - 1;
            }
            // -5: no more data
            if (code == -5 && springView.getVisibility() == View.VISIBLE) {
                if (mcommBeans.size() <= 0) {
                    nodataSearchRoot.setVisibility(View.VISIBLE);
                    springView.setVisibility(View.GONE);
                } else {
                    showToast("已全部加载");
                }
            }
        }
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

}
