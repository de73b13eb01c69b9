/*
 * Searches a phone list and shows the results in a two-column grid, and keeps a persisted list of
 * recent search terms. Pressing the keyboard's search action moves the typed term to the front of
 * the recent list, saves it through DaoHelper and asks PhoneListPresenter for page 1. Results
 * return through onGetPhoneListResult, which fills mcommBeans and switches between three panels:
 * the recent-search background, the result list and the no-data view. The fields Sale, Role,
 * UserName, page and Prefix form the query on every request. Pull-to-refresh resets page to 1,
 * load-more increments it, and the price and size headers change the sort Prefix and restart at
 * page 1.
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
import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.telrotro.andbase.widget.ClearEditText;
import com.rallanix.org.MyHeaderNoStatusView4;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.PhoneListPresenter;
import com.rallanix.org.utils.FlowLayout;
import com.rallanix.org.utils.SpaceItemDecoration;
import com.rallanix.org.views.IPhoneListView;

import java.util.ArrayList;
import java.util.List;

public class PhoneSearchActivity extends BaseActivity<IPhoneListView, PhoneListPresenter> implements View.OnClickListener, IPhoneListView {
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
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.iv_search_close)
    RelativeLayout ivSearchClose;
    /**
     * Recent search terms, newest first. This list is rebuilt from DaoHelper before each reorder
     * and rendered as chips by initRecentSearch.
     */
    List<String> data = new ArrayList<>();
    private LayoutInflater mInflater;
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
    CommonRecyclerViewAdapter<PhoneBean> adapter;
    /**
     * Rows shown by the grid. It is handed to the adapter and changed in place, followed by
     * notifyDataSetChanged.
     */
    List<PhoneBean> mcommBeans = new ArrayList<>();
    /**
     * Raw search text sent as the query. It is stored untrimmed, while the recent-list logic
     * compares trimmed text.
     */
    private String Sale;
    private int Role = 0;
    private String UserName;
    /**
     * Page number of the next request. Page 1 makes the result handler replace the rows instead of
     * appending to them.
     */
    private int page = 1;
    /**
     * Sort mode from 1 to 4. Price taps use 1 and 2, size taps use 3 and 4, and resetAllArrow maps
     * each value to the two arrow icons.
     */
    private int Prefix = 1;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_iv_size)
    ImageView IvSize;
    @BindView(R.id.header_root_size)
    LinearLayout headerRootSize;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_search);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        rlSearchShopping.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));

        ivSearchClose.setOnClickListener(this);
        ivRecentSearchDel.setOnClickListener(this);
        headerRootSize.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);
        mInflater = LayoutInflater.from(this);
        // 获取最近搜索数据
        data = DaoHelper.getInstance().getRecentSearchList();
        initRecentSearch();
        initCommRecView();

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);

        springView.setHeader(new MyHeaderNoStatusView4(PhoneSearchActivity.this));
        springView.setFooter(new DefaultFooter(PhoneSearchActivity.this));

        // Only the IME search action starts a search. Other editor actions pass through untouched.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                    bgSearchRoot.setVisibility(View.GONE);
                    //搜索调接口
                    getSearchData();
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //当输入框改变是 调用
                if (s.toString().length() > 0) {//有输入内容
                    // With text present, results stay on screen if they are showing. Otherwise a
                    // hidden background means a search has already run, so the no-data view is
                    // shown.
                    if (sprRoot.getVisibility() == View.VISIBLE) {//有搜索结果显示搜索结果
                        sprRoot.setVisibility(View.VISIBLE);
                        nodataSearchRoot.setVisibility(View.GONE);
                        bgSearchRoot.setVisibility(View.GONE);
                    } else if (bgSearchRoot.getVisibility() == View.GONE) {
                        nodataSearchRoot.setVisibility(View.VISIBLE);
                    }
                } else {//输入框没有内容
                    // Clearing the text always returns to the recent-search background panel.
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
     * Starts a fresh search from the edit text. It resets Role to 0, UserName to empty, page to 1
     * and sort to 1 before querying, so earlier filters and sorting are dropped.
     */
    private void getSearchData() {
        //搜索数据时把历史数据顺序也调了
        Sale = edtSearch.getText().toString();
        Role = 0;
        UserName = "";
        page = 1;
        Prefix = 1;
        resetAllArrow(Prefix);
        // Only non-blank text is recorded. The request below still runs for blank text.
        if (!TextUtils.isEmpty(Sale.trim())) {
            data.clear();
            data = DaoHelper.getInstance().getRecentSearchList();
            // The term goes to the front, and later copies are removed. For example, with
            // ["a","b","c"] and a search for "b", the list becomes ["b","a","b","c"]; the loop
            // skips "a" at index 1 and removes "b" at index 2, giving ["b","a","c"].
            data.add(0, edtSearch.getText().toString().trim());
            for (int i = 1; i < data.size(); i++) {
                if (edtSearch.getText().toString().trim().equals(data.get(i))) {
                    data.remove(i);
                }
            }
            // The new order is saved and the chips are redrawn so both stay in step.
            DaoHelper.getInstance().saveRecentSearchListToSp(data);
            initRecentSearch();
        }
        mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
    }

    CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener onItemClickListener = new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // The position indexes mcommBeans directly, so it must match the rows the adapter
            // currently shows.
            startActivity(new Intent(PhoneSearchActivity.this, PhoneDetailActivity.class).putExtra("phonebean", mcommBeans.get(position)));
        }
    };

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {
            // The rows are cleared at once so stale items vanish while the page-1 request is
            // running.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
        }


        @Override
        public void onLoadmore() {
            // The next page is appended by onGetPhoneListResult because page is no longer 1.
            page = page + 1;
            mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
        }
    };

    /**
     * Shows the current sort on the arrows. Value 1 shows the price arrow up, value 3 shows the
     * size arrow up, and values 2 and 4 show both arrows down. Any other value leaves the icons
     * unchanged.
     */
    private void resetAllArrow(int prefix) {
        switch (prefix){
            case 1:
                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_up);
                break;
            case 4:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }

    private void initRecentSearch() {
        // Old chips are removed first so a rebuild does not duplicate them.
        rcSearchRecentsearch.removeAllViews();
        if (data.size() <= 0) {
            recentSearchRoot.setVisibility(View.GONE);
            rcSearchRecentsearch.setVisibility(View.GONE);
        } else {
            recentSearchRoot.setVisibility(View.VISIBLE);
            rcSearchRecentsearch.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < data.size(); i++) {
            // Inflating with the parent but attachToRoot false gives the chip its layout params
            // without adding it twice. addView below attaches it.
            final TextView tv = (TextView) mInflater.inflate(R.layout.item_search, rcSearchRecentsearch, false);
            tv.setText(data.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //当点击最近搜索下名称时，那时的数据置顶，并执行搜索操作
                    //把列表置顶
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
                    //搜索调用接口
                    page = 1;
                    Sale = tv.getText().toString();
                    mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
                }
            });
            rcSearchRecentsearch.addView(tv);
        }
    }

    private void initCommRecView() {
        // A two-column grid with a spacing decoration of 10 between items.
        rcShopGoods.setLayoutManager(new GridLayoutManager(PhoneSearchActivity.this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<PhoneBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, PhoneBean commBean, int position) {
                h.setText(R.id.item_tel_title, commBean.projectName);
                h.setText(R.id.item_tel_price, "￥" + commBean.sellingPrice);
                // The discount is quotePrice minus sellingPrice, rounded. For example, 1999 and
                // 1799.5 give 199.5, which rounds to 200. Both fields must parse as numbers, or
                // Double.valueOf throws.
                h.setText(R.id.item_tel_discount, "抵扣" + Math.round(Double.valueOf(commBean.quotePrice) - Double.valueOf(commBean.sellingPrice)) + "元");
                h.setText(R.id.item_goods_discount_new, "-" + Math.round(Double.valueOf(commBean.quotePrice) - Double.valueOf(commBean.sellingPrice)));
                ComApp.displayImg(PhoneSearchActivity.this, commBean.prodSrc, R.drawable.bg_default_iv, (ImageView) h.getView(R.id.item_tel_url));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_tel_good_grid;
            }
        };

        rcShopGoods.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(onItemClickListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                finish();
                break;
            // 删除最近搜索
            case R.id.iv_recent_search_del:
                // An empty list is persisted and both recent-search views are hidden.
                DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());
                recentSearchRoot.setVisibility(View.GONE);
                rcSearchRecentsearch.setVisibility(View.GONE);
                break;
            case R.id.header_root_price:
                // Price taps toggle the sort between 1 and 2. From a size sort (3 or 4), a price
                // tap starts at 1.
                if(Prefix == 1 || Prefix ==2){
                    if(Prefix == 1){
                        Prefix = 2;
                    }else{
                        Prefix = 1;
                    }
                }else{
                    Prefix = 1;
                }
                resetAllArrow(Prefix);
                // Re-queries from page 1 with the new sort.
                page = 1;
                mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
                break;
            case R.id.header_root_size:
                // Size taps toggle the sort between 3 and 4. From a price sort (1 or 2), a size
                // tap starts at 3.
                if(Prefix == 3 || Prefix ==4){
                    if(Prefix == 3){
                        Prefix = 4;
                    }else{
                        Prefix = 3;
                    }
                }else{
                    Prefix = 3;
                }

                resetAllArrow(Prefix);
                page = 1;
                mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
                break;
        }
    }

    @Override
    protected PhoneListPresenter createPresenter() {
        return new PhoneListPresenter();
    }

    @Override
    public void onGetPhoneListResult(List<PhoneBean> phoneBeans, boolean isSuccess, int code, String msg) {
        dimissProgressBar();
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            // A successful but empty response changes nothing on screen.
            if (phoneBeans != null && phoneBeans.size() > 0) {
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgSearchRoot.setVisibility(View.GONE);

                // For page 1, the old rows are dropped before the new ones are added. Later pages
                // are appended.
                if (page == 1) {
                    mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                mcommBeans.addAll(phoneBeans);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Code -5 while results are showing is treated as no further pages: a toast is shown
            // and the list is kept. Any other failure switches to the no-data view.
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
