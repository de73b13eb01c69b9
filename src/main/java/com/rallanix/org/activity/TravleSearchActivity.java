/*
 * Drives a search screen for travel items: the user types a keyword or taps a recent one, the
 * keyword goes to the head of a recent-search list stored through DaoHelper, and
 * TravleShopPresenter.getTravleShop(type, page, key) is asked for results. The results arrive in
 * onGetTravleShop and fill a two-column grid backed by mDatas. The fields key, page and type are
 * shared by every request path: a new search resets page to 1, pull-to-refresh does the same with
 * the last key, and load-more increments page. Three panels take turns: bgSearchRoot for recent
 * searches, sprRoot for results and nodataSearchRoot for empty results. The text watcher and the
 * result callback switch between them.
 */
package com.rallanix.org.activity;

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
import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.telrotro.andbase.widget.ClearEditText;
import com.rallanix.org.MyHeaderNoStatusView4;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.TravleShopPresenter;
import com.rallanix.org.utils.FlowLayout;
import com.rallanix.org.utils.SpaceItemDecoration;
import com.rallanix.org.views.ITravleShopView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements ITravleShopView so the presenter created in createPresenter can hand results back
 * through onGetTravleShop.
 */
public class TravleSearchActivity extends BaseActivity<ITravleShopView, TravleShopPresenter> implements View.OnClickListener, ITravleShopView {


    @BindView(R.id.iv_search_close)
    RelativeLayout ivSearchClose;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;

    @BindView(R.id.edt_search)
    ClearEditText edtSearch;

    @BindView(R.id.recent_search_root)
    LinearLayout recentSearchRoot;

    @BindView(R.id.rc_search_recentsearch)
    FlowLayout rcSearchRecentsearch;

    /**
     * Reads mDatas directly, so every change to mDatas must be followed by notifyDataSetChanged.
     */
    CommonRecyclerViewAdapter<TravleBean> adapter;
    /**
     * Last search term; it stays null until a search runs, and refresh and load-more send it as it
     * stands.
     */
    String key;
    @BindView(R.id.bg_search_root)
    LinearLayout bgSearchRoot;

    @BindView(R.id.rc_search)
    RecyclerView rcTravleShopList;
    @BindView(R.id.spr)
    SpringView springView;

    /**
     * Recent-search strings shown as chips; replaced by DaoHelper's stored list in onCreate and on
     * each search.
     */
    List<String> data = new ArrayList<>();
    private LayoutInflater mInflater;
    List<TravleBean> mDatas = new ArrayList<>();
    /**
     * Page number of the next request, starting at 1. onGetTravleShop uses page == 1 to replace
     * the list instead of appending to it.
     */
    int page = 1;
    /**
     * Every assignment in this class sets it to 3, so each request goes out with type 3.
     */
    int type = 3;
    @BindView(R.id.spr_root)
    LinearLayout sprRoot;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.iv_recent_search_del)
    ImageView ivRecentSearchDel;

    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_search);
        // Must follow setContentView, since binding looks up the views in the inflated layout and
        // the lines below use them.
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        rlSearchShopping.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivSearchClose.setOnClickListener(this);
        ivRecentSearchDel.setOnClickListener(this);
        mInflater = LayoutInflater.from(this);
        mInflater = LayoutInflater.from(this);
        // Loaded before initRecentSearch, which builds one chip per entry of data.
        data = DaoHelper.getInstance().getRecentSearchList();
        initRecentSearch();
        initCommRecView();
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));

        // Listens for the keyboard's search action; it returns false so the editor's default
        // handling still runs.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard and the recent-search panel before fetching, so the
                    // results or no-data panel can take the screen.
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                    bgSearchRoot.setVisibility(View.GONE);
                    getSearchData();
                }
                return false;
            }
        });

        //对edit设置监听
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // With non-empty text, the results panel stays if it is already visible; otherwise the
            // no-data panel appears only when the recent panel is hidden. Clearing the text always
            // returns to the recent panel, with the others gone.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    if (sprRoot.getVisibility() == View.VISIBLE) {
                        sprRoot.setVisibility(View.VISIBLE);
                        nodataSearchRoot.setVisibility(View.GONE);
                        bgSearchRoot.setVisibility(View.GONE);
                    } else if (bgSearchRoot.getVisibility() == View.GONE) {
                        nodataSearchRoot.setVisibility(View.VISIBLE);
                    }
                } else {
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
     * Rebuilds the chip row from data. removeAllViews comes first so that repeated calls do not
     * stack duplicate chips. The section is hidden when the list is empty.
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
            // Inflated without attaching and added at the end of the loop; the item_search
            // layout's root must be a TextView for this cast.
            final TextView tv = (TextView) mInflater.inflate(R.layout.item_search,
                    rcSearchRecentsearch, false);
            tv.setText(data.get(i));

            // Tapping a chip moves its text to the front of the stored list, saves it, rebuilds
            // the chips and requests page 1 for that text. Unlike getSearchData, this path shows
            // no progress bar.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.clear();
                    data = DaoHelper.getInstance().getRecentSearchList();

                    // Example: the stored list ["a","b","c"] with "b" tapped becomes
                    // ["b","a","b","c"]. At i=2 the match is removed, leaving ["b","a","c"].
                    data.add(0, tv.getText().toString());
                    for (int i = 1; i < data.size(); i++) {
                        if (tv.getText().toString().trim().equals(data.get(i))) {
                            data.remove(i);
                        }
                    }
                    DaoHelper.getInstance().saveRecentSearchListToSp(data);
                    initRecentSearch();
                    page = 1;
                    type = 3;
                    key = tv.getText().toString();
                    mPresenter.getTravleShop(type, page, tv.getText().toString());
                }
            });
            rcSearchRecentsearch.addView(tv);
        }

    }

    /**
     * Reads the key and resets paging. The history is updated only for non-blank text, but the
     * request is sent for any key.
     */
    private void getSearchData() {
        key = edtSearch.getText().toString();
        page = 1;
        type = 3;
        if (!TextUtils.isEmpty(key.trim())) {
            data.clear();
            data = DaoHelper.getInstance().getRecentSearchList();
            // The trimmed text is prepended and later equal entries are removed, as in the chip
            // path.
            data.add(0, edtSearch.getText().toString().trim());
            for (int i = 1; i < data.size(); i++) {
                if (edtSearch.getText().toString().trim().equals(data.get(i))) {
                    data.remove(i);
                }
            }
            DaoHelper.getInstance().saveRecentSearchListToSp(data);
            initRecentSearch();
        }
        // Dismissed in onGetTravleShop, which runs for both success and failure.
        showProgressBar("加载中...");
        mPresenter.getTravleShop(type, page, key);
    }

    @Override
    protected TravleShopPresenter createPresenter() {
        return new TravleShopPresenter();
    }


    /**
     * Two columns with SpaceItemDecoration(10) between items; items come from mDatas through the
     * adapter's convert.
     */
    private void initCommRecView() {
        rcTravleShopList.setLayoutManager(new GridLayoutManager(this, 2));
        rcTravleShopList.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<TravleBean>(this, mDatas) {
            @Override
            public void convert(CommonRecyclerViewHolder h, TravleBean commBean, int position) {
                h.setText(R.id.item_travle_title, commBean.Title);
                // Shows the part after the first "|", so "X|Y" displays "Y". Without a "|",
                // indexOf gives -1 and the whole string is shown.
                h.setText(R.id.item_travle_address, commBean.Area.substring(commBean.Area.indexOf("|") + 1));
                SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd", Locale.CHINA);
                // Characters 6 through 18 of CreateTime (13 characters) are parsed as a
                // millisecond timestamp and formatted as yy/MM/dd.
                h.setText(R.id.item_travle_time, df.format(Long.valueOf(commBean.CreateTime.substring(6, 19))));
                ComApp.displayImg(TravleSearchActivity.this, commBean.ImgPath, R.drawable.bg_default_iv, (ImageView) h.getView(R.id.item_travle_url));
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
                // The clicked bean goes to the detail screen as the extra "travleBean", so
                // TravleBean must match one of Intent's Serializable or Parcelable putExtra
                // overloads.
                startActivity(new Intent(TravleSearchActivity.this, TravleDetailActivity.class)
                        .putExtra("travleBean", mDatas.get(position)));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The close button finishes the screen. The delete icon saves an empty history and hides
        // the recent section.
        switch (v.getId()) {
            case R.id.iv_search_close:
                finish();
                break;
            case R.id.iv_recent_search_del:
                DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());
                recentSearchRoot.setVisibility(View.GONE);
                rcSearchRecentsearch.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Attached to springView in onCreate; both callbacks reuse the current key and type.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Empties the grid at once, then refetches page 1; onGetTravleShop refills it.
            if (mDatas != null && mDatas.size() > 0) {
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            type = 3;
            mPresenter.getTravleShop(type, page, key);
        }

        @Override
        public void onLoadmore() {
            // Requests the next page; onGetTravleShop appends it because page is no longer 1.
            page++;
            mPresenter.getTravleShop(type, page, key);
        }
    };


    @Override
    public void onGetTravleShop(List<TravleBean> hot, List<TravleBean> current, List<TravleBean> info, boolean isSuccess, String msg, int code) {
        dimissProgressBar();
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            if (info != null && info.size() > 0) {
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgSearchRoot.setVisibility(View.GONE);
                if (page == 1) {
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
                mDatas.addAll(info);
                adapter.notifyDataSetChanged();
            }
        } else {
            // With code -5, if results are already showing, the user gets a toast and the list
            // stays; otherwise the no-data panel is shown. Every other failure shows the no-data
            // panel.
            if (code == -5) {
                if (sprRoot.getVisibility() == View.VISIBLE) {
                    showToast("已全部加载");
                    sprRoot.setVisibility(View.VISIBLE);
                    nodataSearchRoot.setVisibility(View.GONE);
                    bgSearchRoot.setVisibility(View.GONE);
                } else {
                    sprRoot.setVisibility(View.GONE);
                    nodataSearchRoot.setVisibility(View.VISIBLE);
                    bgSearchRoot.setVisibility(View.GONE);
                }
            } else {
                sprRoot.setVisibility(View.GONE);
                nodataSearchRoot.setVisibility(View.VISIBLE);
                bgSearchRoot.setVisibility(View.GONE);
            }
        }
    }

}
