/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more through a SpringView.
 * page tracks the last page requested: onCreate asks OrderListPresenter for page 1, refresh clears
 * the list and starts again at 1, and load-more asks for the next page. onGetOrderListBean appends
 * results, or rolls page back after a failed later page. Each row shows the first project of an
 * order with its prices, discount, pay time and state, and orders in state 3 get a button that
 * opens WuLiuActivity.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.OrderListBean;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.telrotro.andbase.widget.recycler.itemdecoration.ListItemDecoration;
import com.rallanix.org.MyHeaderNoStatusView4;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.OrderListPresenter;
import com.rallanix.org.views.IOrderListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderListActivity extends BaseActivity<IOrderListView, OrderListPresenter> implements View.OnClickListener, IOrderListView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_order_list) RecyclerView rcOrderList;
    @BindView(R.id.spr) SpringView springView;
    /**
     * Shared with the adapter as its backing list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<OrderListBean> mcommBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<OrderListBean> adapter;

    /**
     * 1-based number of the last page requested.
     */
    private int page = 1;

    public OrderListActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);

        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("我的订单");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));

        initCommRecView();

        // Starts the first load directly with 1; page already holds 1, so the field and the
        // request agree.
        mPresenter.getOrderList(1);
    }

    private void initCommRecView() {

        rcOrderList.setLayoutManager(new LinearLayoutManager(this));
        rcOrderList.addItemDecoration(new ListItemDecoration(this, 1, getResources().getDrawable(R.drawable.shape_rv_divider)));

        adapter = new CommonRecyclerViewAdapter<OrderListBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, OrderListBean commBean, int position) {
                h.setText(R.id.item_tv_order_list_title, commBean.projects.get(0).projectName);
                // Rounds to two decimals through hundredths, e.g. 149.456 becomes
                // round(14945.6)/100 = 149.46.
                h.setText(R.id.item_tv_order_list_price, "￥" + Math.round(commBean.projects.get(0).sellingPrice.doubleValue()*100.0)/100D);
                h.setText(R.id.item_tv_order_list_oldprice, "官方价￥" + Math.round(commBean.projects.get(0).quotePrice.doubleValue()*100.0)/100D);
                // Made on each bind; payTime is a string of epoch milliseconds parsed with
                // Long.valueOf and shown down to the minute.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);//设置日期格式
                h.setText(R.id.item_tv_order_list_time, df.format(Long.valueOf(commBean.payTime)));
                // The discount is taken between the rounded hundredths to avoid double drift:
                // quote 199.9 and selling 149.5 give 19990 - 14950 = 5040, shown as 50.4.
                h.setText(R.id.item_tv_order_list_discount, "已折扣:￥" + ((Math.round(commBean.projects.get(0).quotePrice.doubleValue() * 100.0) - Math.round(commBean.projects.get(0).sellingPrice.doubleValue() * 100.0)) / 100D));
                TextView tv = (TextView) h.getView(R.id.item_tv_order_list_state);
                TextView tv2 = (TextView) h.getView(R.id.item_tv_order_list_gotoorder);
                // State 3 hides the state label and shows the action button instead; for states 1,
                // 2, 6 and 7 the label gets its text and the button is hidden.
                if (commBean.orderState==3) {
                    tv.setVisibility(View.GONE);
                    tv2.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.GONE);
                    switch (commBean.orderState){
                        case 1:
                            tv.setText("未支付");
                            break;
                        case 2:
                            tv.setText("已支付");
                            break;
                        case 6:
                            tv.setText("已完成");
                            break;
                        case 7:
                            tv.setText("人工完成");
                            break;
                    }
                }
                // Set on every bind so a recycled row's listener uses the bean it now shows,
                // passing that bean's emsNo and orderId as extras.
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(OrderListActivity.this, WuLiuActivity.class).putExtra("emsNo", commBean.emsNo).putExtra("orderId", commBean.orderId));
                    }
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_order_list;
            }

        };

        rcOrderList.setAdapter(adapter);
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Clearing before the request keeps the new first page from being appended after the
            // old rows.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            mPresenter.getOrderList(page);
        }

        @Override
        public void onLoadmore() {
            // Advanced before the request; onGetOrderListBean steps it back if the load fails.
            page = page+1;
            mPresenter.getOrderList(page);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void onGetOrderListBean(List<OrderListBean> orderListBeans, boolean isSuccess, String msg) {
        // Ends the refresh or load-more animation first, whatever the result.
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            // An empty page means no more orders; nothing is appended and only a toast is shown.
            if (orderListBeans.size() > 0) {
                mcommBeans.addAll(orderListBeans);
                adapter.notifyDataSetChanged();
            } else {
                showToast("已全部加载");
            }
        } else {
            // Undoes the load-more increment so the next load-more asks for the same page again;
            // page never drops below 1 here.
            if (page > 1) {
                page = page - 1;
            }
            showToast(msg);
        }
    }
}
