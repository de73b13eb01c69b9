/*
 * Shows a paged two-column grid of travel items. onCreate binds and styles the views, wires
 * pull-to-refresh and requests page 1. The presenter answers through onGetTravleShop, which
 * replaces or extends mDatas and redraws the adapter. page is shared between the refresh listener,
 * which sets or advances it before each request, and that callback, which reads it to choose
 * replace versus append and steps it back on failure. Tapping a cell opens the detail screen with
 * that item, and the right toolbar icon opens a one-entry popup leading to an order page in a web
 * view.
 */
package com.rallanix.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_cocodialog.dialogs.NormalListCocoPop;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.MyHeaderNoStatusView4;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.TravleShopPresenter;
import com.rallanix.org.utils.SpaceItemDecoration;
import com.rallanix.org.views.ITravleShopView;
import com.rallanix.org.web.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TravleListActivity extends BaseActivity<ITravleShopView,TravleShopPresenter>
        implements View.OnClickListener ,ITravleShopView{

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.rc_travle_search_list)
    RecyclerView rcTravleSearchList;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.comres_toolbar_right_menu_icon)ImageView  ivRight;


    /**
     * Filled only by onGetTravleShop; the item click handler indexes it by adapter position.
     */
    List<TravleBean> mDatas = new ArrayList<>();
    CommonRecyclerViewAdapter<TravleBean> adapter;
    /**
     * Page numbers start at 1. Refresh resets to 1 and load-more increments before each request;
     * a failed load-more steps back, so page names the last page loaded.
     */
    int page = 1;
    /**
     * Sent unchanged as the first argument of every getTravleShop call; nothing here changes it.
     */
    int type = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_list);
        // Must follow setContentView, since binding looks the annotated views up in the inflated
        // layout; the fields are null until this call.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("景点门票");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        toolroot.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivRight.setImageResource(R.drawable.ic_cart_right_more);
        ivRight.setOnClickListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        // onFreshListener is set by a field initializer, so it already exists when onCreate runs.
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));
        initCommRecView();
        // The dimissProgressBar call at the start of onGetTravleShop hides this whenever the
        // presenter reports back.
        showProgressBar("加载中...");
        mPresenter.getTravleShop(type,page,"");
    }
    private void initCommRecView() {
        // Two cells per row.
        rcTravleSearchList.setLayoutManager(new GridLayoutManager(this,2));
        rcTravleSearchList.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<TravleBean>(this, mDatas) {
            @Override
            public int getLayoutViewId(int viewType) {
              return R.layout.item_travle_good_grid;
            }

            @Override
            public void convert(CommonRecyclerViewHolder h, TravleBean commBean, int position) {
                h.setText(R.id.item_travle_title,commBean.Title);
                // show only the part of the area after the "|" separator
                h.setText(R.id.item_travle_address,commBean.Area.substring(commBean.Area.indexOf("|")+1));

                SimpleDateFormat df = new SimpleDateFormat( "yy/MM/dd", Locale.CHINA);
                // The 13 characters at indices 6 to 18 of CreateTime are parsed as epoch
                // milliseconds, which SimpleDateFormat.format accepts as a Number and prints as
                // yy/MM/dd. CreateTime needs at least 19 characters or substring throws, and the
                // slice must be all digits or Long.valueOf throws.
                h.setText(R.id.item_travle_time,df.format(Long.valueOf(commBean.CreateTime.substring(6,19))));
                ComApp.displayImg(TravleListActivity.this,commBean.ImgPath,R.drawable.bg_default_iv,(ImageView)h.getView(R.id.item_travle_url));
            }
        };
        rcTravleSearchList.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position is used directly as an index into mDatas, and the detail screen
                // receives the item under the key travleBean.
                startActivity(new Intent(TravleListActivity.this,TravleDetailActivity.class).putExtra("travleBean",mDatas.get(position)));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_icon:
                initMoreMenuPop();
                break;
        }
    }

    private void initMoreMenuPop() {
        // A new popup is built on every tap of the right icon.
        NormalListCocoPop moreMenuPop = new NormalListCocoPop(this);
        moreMenuPop.setDimAmount(0.4f);
        moreMenuPop.setCornerRadius(4);
        moreMenuPop.setItemTextColor(getResources().getColor(R.color.comres_black));
        moreMenuPop.setItemTextSize(14f);
        moreMenuPop.setLvWidthAndHeight(110, 0);
        moreMenuPop.setTriangleWidthAndHeight(12f, 6f);
        moreMenuPop.setDialogBgColor(getResources().getColor(android.R.color.white));
        moreMenuPop.setDividerHeight(0.5f)
                .setDividerColor(getResources().getColor(R.color.colorDividerOuter));
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem("订单", R.drawable.ic_cart_order_icon));
        moreMenuPop.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which){
                    // The list holds a single item, so index 0 is the only choice handled.
                    case 0:
                        // The order page is opened with the ID of the login stored by DaoHelper
                        // appended.
                        WebViewActivity.skip(TravleListActivity.this,"    https://admin.travel-shop.example/IOGBSBKDJS/OrderInfo?id=" +   DaoHelper.getInstance().getLoginBean().ID,"我的订单");
                        break;

                }
            }
        });
        // Converts the 5 dp offset to pixels; at density 2.0 the popup is offset by 10 px.
        float desity = getResources().getDisplayMetrics().density;
        moreMenuPop.showAsLocation(ivRight, Gravity.BOTTOM,5*desity, 0);
    }

    @Override
    protected TravleShopPresenter createPresenter() {
        return new TravleShopPresenter();
    }
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Restarting at page 1 makes the callback clear mDatas before adding the new results.
            page = 1;
            mPresenter.getTravleShop(type,page,"");
        }

        @Override
        public void onLoadmore() {
            // Advanced before the request; onGetTravleShop undoes this step if the request fails.
            page++;
            mPresenter.getTravleShop(type,page,"");
        }
    };

    @Override
    public void onGetTravleShop(List<TravleBean> hot, List<TravleBean> current, List<TravleBean> info, boolean isSuccess, String msg, int code) {
        // Runs first on every outcome, hiding the loading indicator and ending any refresh or
        // load-more animation.
        dimissProgressBar();
        springView.onFinishFreshAndLoad();
        if(isSuccess){
            // Only info is displayed; hot and current are ignored. A null or empty info on success
            // leaves both the list and page unchanged.
            if(info!=null && info.size()>0){
                // Page 1 means a first load or refresh, so old items are dropped before appending.
                // After pages 1 and 2 with 10 items each, a refresh returning 10 leaves 10 items,
                // not 30.
                if(page == 1){
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
                mDatas.addAll(info);
                adapter.notifyDataSetChanged();
            }
        }else{
           // The guard keeps page at least 1: a failed first load stays at 1, and a failed load of
           // page 3 returns to 2.
           if (page > 1) page--;
           showToast(msg);
        }
    }
}
