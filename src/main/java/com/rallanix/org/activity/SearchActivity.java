/*
 * Runs the search screen: a keyword box, a recent-search history kept through DaoHelper,
 * hot-category chips, and a two-column grid of goods with pull-to-refresh, load-more and sort
 * headers. Three panels take turns on screen: bgSearchRoot for history and hot chips, sprRoot for
 * results, and nodataSearchRoot for the empty state. Clicks and keyboard actions set the shared
 * query state (Prefix, FreeRoute, order, page, CallType). Results come back through
 * onGetSearchResult, which fills or appends to mcommBeans and picks which panel to show. The list
 * object passed to the grid adapter is only cleared and refilled, never replaced.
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
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.telrotro.andbase.widget.ClearEditText;
import com.rallanix.org.MyHeaderNoStatusView4;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.SearchPresenter;
import com.rallanix.org.utils.FlowLayout;
import com.rallanix.org.utils.SpaceItemDecoration;
import com.rallanix.org.views.ISearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the BaseActivity presenter pattern: createPresenter supplies a SearchPresenter, and this
 * activity receives its results through the ISearchView callbacks.
 */
public class SearchActivity extends BaseActivity<ISearchView, SearchPresenter>implements View.OnClickListener,ISearchView{

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;
    @BindView(R.id.iv_recent_search_del)
    ImageView ivRecentSearchDel;
    @BindView(R.id.recent_search_root)
    LinearLayout recentSearchRoot;
    @BindView(R.id.rc_search_recentsearch)
    FlowLayout rcSearchRecentsearch;
    @BindView(R.id.rc_search_hotsearch)
    FlowLayout rcSearchHotsearch;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.iv_search_close)
    RelativeLayout ivSearchClose;
    @BindView(R.id.hot_search_root)
    LinearLayout hotSearchRoot;
    @BindView(R.id.rc_search)
    RecyclerView rcShopGoods;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.bg_search_root)
    LinearLayout bgSearchRoot;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.spr_root)
    LinearLayout sprRoot;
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
    private LayoutInflater mInflater;
    /**
     * Recent search terms, newest first; every change is written back with
     * saveRecentSearchListToSp and redrawn with initRecentSearch.
     */
    List<String> data=new ArrayList<>();
    /**
     * Hot categories from the last successful result; initHotSearch builds one chip per entry.
     */
    List<CategoryBean> data2=new ArrayList<>();
    /**
     * Backing list handed to the adapter in initCommRecView; it is cleared and refilled in place
     * so the adapter keeps seeing the same list.
     */
    List<GoodsBean> mcommBeans=new ArrayList<>();
    /**
     * Sort code: 0 for none, 1/2 for discount, 3/4 for sales and 5/6 for price; odd values are the
     * first tap on a header.
     */
    int order;
    private String Prefix;
    /**
     * Set to 5 when a query, sort, refresh or load-more is pending, and to 0 by getSearchData when
     * the box is empty.
     */
    private int CallType;
    /**
     * Category ID taken from a tapped hot chip; the sort handlers reset it to an empty string
     * while the box has text.
     */
    private String FreeRoute;
    private  InputMethodManager imm;
    CommonRecyclerViewAdapter<GoodsBean> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to happen before any @BindView field is used below, or those fields are
        // still null.
        ButterKnife.bind(this);
        imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        rlSearchShopping.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivSearchClose.setOnClickListener(this);
        ivRecentSearchDel.setOnClickListener(this);
        headerRootDiscount.setOnClickListener(this);
        headerRootSalenum.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);
        mInflater = LayoutInflater.from(this);
        // History is loaded before initRecentSearch, which reads data to decide whether the recent
        // section is shown.
        data = DaoHelper.getInstance().getRecentSearchList();
        initRecentSearch();
        initHotSearch();
        initCommRecView();
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning false leaves the
                // event to the default handling as well.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                    Prefix=edtSearch.getText().toString();
                    bgSearchRoot.setVisibility(View.GONE);
                    getSearchData();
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
                // With text in the box, an existing result list stays in view; if no results are
                // showing and the history panel is already hidden, the empty state appears.
                // Clearing the box always returns to the history panel.
                if(s.toString().length()>0){
                    if(sprRoot.getVisibility()==View.VISIBLE){
                        sprRoot.setVisibility(View.VISIBLE);
                        nodataSearchRoot.setVisibility(View.GONE);
                        bgSearchRoot.setVisibility(View.GONE);
                    }else{
                        if(bgSearchRoot.getVisibility()==View.GONE){
                            nodataSearchRoot.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    bgSearchRoot.setVisibility(View.VISIBLE);
                    sprRoot.setVisibility(View.GONE);
                    nodataSearchRoot.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs once at startup with whatever text the box already holds; an empty box only sets
        // CallType to 0.
        getSearchData();
    }

    private void getSearchData() {
        // A non-blank, trimmed query restarts paging at page 1 and becomes Prefix; blank or
        // whitespace-only text leaves Prefix and page unchanged.
        if(!TextUtils.isEmpty(edtSearch.getText().toString().trim())){
            CallType=5;
            page=1;
            Prefix=edtSearch.getText().toString().trim();
        }else{
            CallType=0;
        }
        if(!TextUtils.isEmpty(edtSearch.getText().toString().trim())){
            data.clear();
            data = DaoHelper.getInstance().getRecentSearchList();
            // The new term goes to the front, then later equal entries are removed. Example:
            // history ["b","a"] and query "a" gives ["a","b","a"], and i=2 matches, leaving
            // ["a","b"].
            data.add(0,edtSearch.getText().toString().trim());
            for(int i=1;i<data.size();i++){
                if(edtSearch.getText().toString().trim().equals(data.get(i))){
                    data.remove(i);
                }
            }
            DaoHelper.getInstance().saveRecentSearchListToSp(data);
            initRecentSearch();
        }
    }

    private void initRecentSearch() {
        // The method is called again after every history change, so old chips are removed first to
        // avoid duplicates.
        rcSearchRecentsearch.removeAllViews();
        if(data.size()<=0){
            recentSearchRoot.setVisibility(View.GONE);
            rcSearchRecentsearch.setVisibility(View.GONE);
        }else{
            recentSearchRoot.setVisibility(View.VISIBLE);
            rcSearchRecentsearch.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < data.size(); i++) {
            TextView tv= (TextView) mInflater.inflate(R.layout.item_search, rcSearchRecentsearch,false);
            tv.setText(data.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.clear();
                    data= DaoHelper.getInstance().getRecentSearchList();
                    data.add(0,tv.getText().toString());
                    for(int i=1;i<data.size();i++){
                        if(tv.getText().toString().trim().equals(data.get(i))){
                            data.remove(i);
                        }
                    }
                    DaoHelper.getInstance().saveRecentSearchListToSp(data);
                    initRecentSearch();
                    page=1;
                    order=0;
                    Prefix=tv.getText().toString();
                    CallType=5;
                }
            });
            rcSearchRecentsearch.addView(tv);
        }
    }

    private void initHotSearch() {
        // Unlike initRecentSearch, this does not clear rcSearchHotsearch; onGetSearchResult
        // removes the old chips before calling it.
        if(data2.size()<=0){
            hotSearchRoot.setVisibility(View.GONE);
        }else{
            hotSearchRoot.setVisibility(View.VISIBLE);
        }
        for (int i=0;i<data2.size();i++){
            CategoryBean bean= data2.get(i);
            TextView tv= (TextView) mInflater.inflate(R.layout.item_search, rcSearchHotsearch,false);
            tv.setText(bean.Cate);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initRecentSearch();
                    page=1;
                    order=0;
                    FreeRoute=bean.ID;
                    CallType=5;
                }
            });
            rcSearchHotsearch.addView(tv);
        }
    }

    private void initCommRecView() {
        // Two-column grid with 10 as the spacing value; each item uses item_shop_goods_grid.
        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
      adapter = new CommonRecyclerViewAdapter<GoodsBean>(this, mcommBeans) {

            @Override
            public void convert(CommonRecyclerViewHolder h, GoodsBean commBean, int position) {
                h.setText(R.id.item_goods_title, commBean.Title);
                h.setText(R.id.item_goods_price, "￥" + commBean.Money);
                h.setText(R.id.item_goods_discount, "抵扣" + commBean.Discount + "元");
                h.setText(R.id.item_goods_discount_new, "-" + commBean.Discount);
                h.setText(R.id.item_goods_salenum, commBean.SalesVolume + "人付款");
                // IsTmall is a string compared with the literal "true"; any other value gets the
                // second badge.
                if (commBean.IsTmall.equals("true")) {
                    h.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_tianmao);
                } else {
                    h.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_taobao);
                }
                ComApp.displayImg(SearchActivity.this, commBean.Pic, R.drawable.bg_default_iv, (ImageView) h.getView(R.id.item_goods_url));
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
                // Opens the detail screen with the tapped GoodsBean under "searchinfo" and the
                // flag "search" set to true; position indexes mcommBeans directly.
                startActivity(new Intent(SearchActivity.this, ShopDetailActivity.class).putExtra("searchinfo", mcommBeans.get(position)).putExtra("search", true));
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_close:
                finish();
                break;
            case R.id.iv_recent_search_del:
                // Persists an empty history and hides the recent section. The in-memory list is
                // emptied as well.
                DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());
                data.clear();
                recentSearchRoot.setVisibility(View.GONE);
                rcSearchRecentsearch.setVisibility(View.GONE);
                break;
            case R.id.header_root_discount:
                // A first tap on a header sets its odd code, and later taps flip between odd and
                // even. Example: from 0, discount taps give 1, 2, 1; a sales tap from 2 gives 3.
                if (order == 1) {
                    order = 2;
                } else if (order == 2){
                    order = 1;
                }else{
                    order=1;
                }
                resetAllArrow(order);
                page = 1;
                showProgressBar("加载中");
                // Typed text takes priority over a hot-chip category, so FreeRoute is emptied;
                // with an empty box the chosen category is kept.
                if(!TextUtils.isEmpty(edtSearch.getText().toString())){
                    FreeRoute="";
                }
                CallType = 5;
                break;
            case R.id.header_root_salenum:
                if (order == 3) {
                    order = 4;
                } else if (order==4){
                    order = 3;
                }else{
                    order=3;
                }
                resetAllArrow(order);
                page = 1;
                showProgressBar("加载中");
                if(!TextUtils.isEmpty(edtSearch.getText().toString())){
                    FreeRoute="";
                }
                CallType = 5;
                break;
            case R.id.header_root_price:
                if (order == 5) {
                    order = 6;
                } else if (order==6){
                    order = 5;
                }else{
                    order=5;
                }
                resetAllArrow(order);
                page = 1;
                showProgressBar("加载中");
                if(!TextUtils.isEmpty(edtSearch.getText().toString())){
                    FreeRoute="";
                }
                CallType = 5;
                break;
        }
    }

    private int page = 1;
    SpringView.OnFreshListener onFreshListener  = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Pull-down empties the grid at once and restarts from page 1.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            CallType = 5;
        }

        @Override
        public void onLoadmore() {
            // Load-more only advances page; onGetSearchResult appends whenever page is not 1.
            page++;
            CallType = 5;
        }
    };


    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void onGetSearchResult(List<CategoryBean> hotBeans, List<GoodsBean> commBeans, boolean isSuccess, int code, String msg) {
        dimissProgressBar();
        springView.onFinishFreshAndLoad();
      if(isSuccess){
          if(hotBeans!=null&&hotBeans.size()>0){
              // Old hot chips are removed here because initHotSearch only appends. A null or empty
              // hot list leaves the current chips as they are.
              rcSearchHotsearch.removeAllViews();
              data2.clear();
              data2.addAll(hotBeans);
              initHotSearch();
          }
          if(commBeans!=null&&commBeans.size()>0){
              sprRoot.setVisibility(View.VISIBLE);
              nodataSearchRoot.setVisibility(View.GONE);
              bgSearchRoot.setVisibility(View.GONE);
              // Page 1 replaces the grid and later pages append. A successful but empty goods list
              // changes neither the list nor the visible panel.
              if (page == 1) {
                  mcommBeans.clear();
                  adapter.notifyDataSetChanged();
              }
              mcommBeans.addAll(commBeans);
              adapter.notifyDataSetChanged();
          }
      }else{
          // Code -5 while results are on screen shows an all-loaded toast and keeps the list. With
          // no list showing, and on any other failure code, the empty-state panel appears.
          if(code==-5){
              if(sprRoot.getVisibility()==View.VISIBLE){
                  showToast("已全部加载");
                  sprRoot.setVisibility(View.VISIBLE);
                  nodataSearchRoot.setVisibility(View.GONE);
                  bgSearchRoot.setVisibility(View.GONE);
              }else{
                  sprRoot.setVisibility(View.GONE);
                  nodataSearchRoot.setVisibility(View.VISIBLE);
                  bgSearchRoot.setVisibility(View.GONE);
              }
          }else{
              sprRoot.setVisibility(View.GONE);
              nodataSearchRoot.setVisibility(View.VISIBLE);
              bgSearchRoot.setVisibility(View.GONE);
          }
      }
    }

    @Override
    public void onGetZyjShopAllInfo(List<GoodsBean> commBeans, boolean isSuccess, int code, String msg) {

    }
    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg) {

    }
    /**
     * The odd codes 1, 3 and 5 point their own header's icon up and all others down. The even
     * codes and 0 set all three down, and any other value leaves the icons unchanged.
     */
    private void resetAllArrow(int order) {
        switch (order) {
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
            case 0:
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            default:
                break;
        }
    }
}
