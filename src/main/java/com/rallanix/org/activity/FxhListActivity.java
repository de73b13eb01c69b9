/*
 * Shows a two-column grid of shop goods for one category, sorted by one of four header columns,
 * with pull-to-refresh and load-more paging. onCreate reads the category type and ID from the
 * Intent and asks the presenter for page 1. Header taps, refresh and load-more then change the
 * shared order and page fields and request again. Every answer returns through onGetFxhShopList,
 * which replaces the list for page 1 and appends for later pages. mcommBeans is shared with the
 * adapter and the item-click handler, so it is only changed in place and each change is followed
 * by a notify call.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.FxhShopCategoryAllBean;
import com.evlaza.library_comres.bean.FxhShopGoodsBean;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.MyHeaderNoStatusView4;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.FxhShopPresenter;
import com.rallanix.org.utils.SpaceItemDecoration;
import com.rallanix.org.views.IFxhShopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own presenter view, so FxhShopPresenter reports results by calling
 * onGetFxhShopList on this activity.
 */
public class FxhListActivity extends BaseActivity<IFxhShopView, FxhShopPresenter> implements View.OnClickListener, IFxhShopView {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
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
    @BindView(R.id.rc_fxh_search_list)
    RecyclerView rcShopGoods;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;

    /**
     * Built once in initCommRecView; it reads mcommBeans directly, so it shows whatever that list
     * holds after each notifyDataSetChanged.
     */
    CommonRecyclerViewAdapter<FxhShopGoodsBean> adapter2;
    /**
     * Changed in place and never replaced, because the adapter and the click handler both keep
     * this same reference.
     */
    List<FxhShopGoodsBean> mcommBeans = new ArrayList<>();
    // 类型：4 使用 twoId，5 使用 oneId
    private int type = 1;
    //排序：
// 1-单价升序；2-单价降序
// 3-时间升序；4-时间降序
// 5-销售升序；6-销售降序
// 7-折扣升序；8-折扣降序
    private int order = 1;
    /**
     * Page index sent with each request; it is reset to 1 on every new sort or refresh and raised
     * by one per load-more.
     */
    private int page = 1;
    /**
     * Only one of twoId and oneId is read from the Intent, chosen by type; the other stays null
     * but is still passed to the presenter.
     */
    String twoId;
    String oneId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxh_list);
        // Must follow setContentView, because binding looks up the annotated views in the layout
        // that was just set.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品列表");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        toolroot.setBackgroundColor( getResources().getColor(R.color.colorPrimary2));
        llHeaderRootAll.setOnClickListener(this);
        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootTime.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));
        initCommRecView();
        // Without a LabelName extra, type becomes -1 and neither ID is read, so both go to the
        // presenter as null.
        type = getIntent().getIntExtra("LabelName",-1);
        if (type == 5){
            oneId = getIntent().getStringExtra("oneId");
        }else if (type==4){
            twoId = getIntent().getStringExtra("twoId");
        }
        // Every screen opens on the sales-ascending sort, overriding the field's initial value of
        // 1.
        order = 5;
        resetAllArrow(order);
        // The progress bar is dismissed in onGetFxhShopList when a response arrives.
        showProgressBar("加载中...");
        mPresenter.getFxhShop(type, order, page, "", twoId, oneId);
    }

    private void initCommRecView() {
        // Two columns: items 0 and 1 share the first row, and item 2 starts the second.
        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter2 = new CommonRecyclerViewAdapter<FxhShopGoodsBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, FxhShopGoodsBean commBean, int position) {
                h.setText(R.id.item_rm_fxh_goods_tv_title, commBean.Title);
                h.setText(R.id.item_rm_fxh_goods_tv_price, "￥" + commBean.MarketPrice);
                h.setText(R.id.item_rm_fxh_goods_tv_salenumber, "仅剩" + commBean.Total + "件");
                String url;
                // Thumb must not be null here. A Thumb without "http" is treated as a relative
                // path and prefixed with the image host, so "a/b.jpg" becomes the host URL
                // followed by "a/b.jpg"; a full URL is used as it is.
                if (!commBean.Thumb.contains("http")){
                    url =  "https://img.shop.example/" + commBean.Thumb ;
                }else url = commBean.Thumb ;
                ComApp.displayImg(FxhListActivity.this,
                        url , R.drawable.bg_default_iv, (ImageView) h.getView(R.id.item_rm_fxh_goods_iv));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_fxh_goods;
            }
        };
        rcShopGoods.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter position indexes mcommBeans directly, so the tapped bean is sent to
                // the detail screen under the "fxhgooddsbean" key.
                startActivity(new Intent(FxhListActivity.this, FxhGoodsDetailActivity.class).putExtra("fxhgooddsbean", mcommBeans.get(position)));
            }
        });
    }

    @Override
    protected FxhShopPresenter createPresenter() {
        return new FxhShopPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            // Each header uses the same toggle. Tapping a column that is not the current sort
            // picks its ascending code, and tapping it again switches between ascending and
            // descending. For example, from order 3, tapping sales gives 5, again gives 6, and
            // again gives 5.
            case R.id.ll_header_root_all:
// 5-销售升序；6-销售降序
               if (order != 5 && order != 6){
                    order = 5;
                }else {
                    if (order == 5) order = 6;
                    else order = 5;
                }
                resetAllArrow(order);
                // A new sort restarts at page 1 so the response replaces the list instead of
                // appending to it.
                page = 1;
                mPresenter.getFxhShop(type, order, page, "", twoId,oneId);
                break;
            case R.id.ll_header_root_discount:
// 7-折扣升序；8-折扣降序
                if (order != 7 && order != 8){
                    order = 7;
                }else {
                    if (order == 7) order = 8;
                    else order = 7;
                }
                resetAllArrow(order);
                page = 1;
                mPresenter.getFxhShop(type, order, page, "", twoId,oneId);
                break;
            case R.id.ll_header_root_time:
// 3-时间升序；4-时间降序
                if (order != 3 && order != 4){
                    order = 3;
                }else {
                    if (order == 3) order = 4;
                    else order = 3;
                }
                resetAllArrow(order);
                page = 1;
                mPresenter.getFxhShop(type, order, page, "", twoId,oneId);
                break;
            case R.id.ll_header_root_price:
                // 1-单价升序；2-单价降序
                if (order != 1 && order != 2){
                    order = 1;
                }else {
                    if (order == 1) order = 2;
                    else order = 1;
                }
                resetAllArrow(order);
                page = 1;
                mPresenter.getFxhShop(type, order, page, "", twoId,oneId);
                break;
            default:
                break;
        }
    }
    /**
     * Only an ascending code (1, 3, 5, 7) shows an up icon, and only on its own column. A
     * descending code turns every icon down, and a value outside 1 to 8 leaves the icons
     * unchanged.
     */
    private void resetAllArrow(int order) {
// 1-单价升序；2-单价降序
// 3-时间升序；4-时间降序
// 5-销售升序；6-销售降序
// 7-折扣升序；8-折扣降序
        switch (order){
            case 1:
                IvPrice.setImageResource(R.drawable.ic_love_up);//单价
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvPrice.setImageResource(R.drawable.ic_love_down);//单价
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_up);//时间
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 4:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);//时间
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_up);//综合
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 6:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);//综合
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 7:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_up);//折扣
                break;
            case 8:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }


    /**
     * Refresh and load-more share the order and page fields with the header taps, so a load-more
     * continues whichever sort was chosen last.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // A pull-to-refresh always returns to the sales-ascending sort and drops any sort the
            // user picked.
            order = 5;
            resetAllArrow(order);
            page = 1;
            mPresenter.getFxhShop(type, order, page, "", twoId,oneId);
        }

        @Override
        public void onLoadmore() {
            // Raised before the request; if the request fails, onGetFxhShopList lowers it again so
            // the next load-more asks for the same page.
            page++;
            mPresenter.getFxhShop(type, order, page, "", twoId,oneId);
        }
    };

    @Override
    public void onGetFxhShopList(List<FxhShopCategoryAllBean> fxhShopCategoryAllBeans, List<FxhShopGoodsBean> goodsBeans, boolean isSuccess, String msg, int code) {
        // Ends both the refresh and the load-more animation on every response, whichever one
        // started it.
        springView.onFinishFreshAndLoad();
        dimissProgressBar();
        if (isSuccess) {
            // A successful response with a null list leaves the shown goods unchanged.
            if (goodsBeans != null) {
                // page is read when the response arrives: page 1 clears and refills the list, and
                // later pages append, so 20 items followed by 20 more gives 40.
                if (page == 1) {
                    mcommBeans.clear();
                    mcommBeans.addAll(goodsBeans);
                    adapter2.notifyDataSetChanged();
                } else {
                    mcommBeans.addAll(goodsBeans);
                    adapter2.notifyDataSetChanged();
                }
            }
        } else {
            // Page 1 is never lowered, so a failed first load stays on page 1, while a failed
            // later page steps back one.
            if (page > 1) page--;
            showToast(msg);
        }
    }
}
