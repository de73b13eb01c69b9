/*
 * Shows a shipment-tracking timeline for one order. onCreate styles the toolbar, prints the order
 * number from the "orderId" extra, asks WuLiuPresenter for records keyed by the "emsNo" extra and
 * sets up the list. The presenter answers through onGetWuLiuBean, which fills the mcommBeans list
 * the adapter reads from and refreshes it. Each row's icon and connector visibility depend on its
 * position in that same list.
 */
package com.rallanix.org.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.WuLiuBean;
import com.evlaza.library_comres.bean.WuLiuListBean;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.WuLiuPresenter;
import com.rallanix.org.views.IWuLiuView;

import java.util.ArrayList;
import java.util.List;

public class WuLiuActivity extends BaseActivity<IWuLiuView, WuLiuPresenter> implements View.OnClickListener, IWuLiuView {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_wuliu_list)
    RecyclerView rcWuliuList;
    CommonRecyclerViewAdapter<WuLiuBean> adapter;
    /**
     * Handed to the adapter by reference, so rows change only when this list is mutated and
     * notifyDataSetChanged is called.
     */
    List<WuLiuBean> mcommBeans = new ArrayList<>();
    @BindView(R.id.tv_wuliu_orderid)
    TextView tvWuliuOrderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu);
        // The annotated view fields stay null until this bind runs, so it must come before any of
        // them is used.
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("订单跟踪");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));

        // getStringExtra returns null when the extra is absent, and that concatenates as the text
        // "null".
        tvWuliuOrderid.setText("订单编号:" + getIntent().getStringExtra("orderId"));
        mPresenter.getWuliu(getIntent().getStringExtra("emsNo"));
        initCommRecView();

    }

    private void initCommRecView() {
        rcWuliuList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CommonRecyclerViewAdapter<WuLiuBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, WuLiuBean commBean, int position) {
                View view=h.getView(R.id.item_wuliu_top);
                View view2=h.getView(R.id.item_wuliu_bottom);
                ImageView iv=h.getView(R.id.item_wuliu_middle);
                // The first-row test runs before the last-row test, so a one-item list takes the
                // first branch. With three rows: row 0 gets the car icon with its top view hidden,
                // row 1 the point icon with both views shown, and row 2 the order icon with its
                // bottom view hidden.
                if (position==0){
                    view.setVisibility(View.INVISIBLE);
                   view2.setVisibility(View.VISIBLE);
                   iv.setBackground(getResources().getDrawable(R.drawable.ic_wuliu_car));
                }else if (position==mcommBeans.size()-1){
                    view.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                    iv.setBackground(getResources().getDrawable(R.drawable.ic_wuliu_order_press));
                }else {
                    view.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    iv.setBackground(getResources().getDrawable(R.drawable.ic_wuliu_point));
                }
                // Visibility and background are set in every branch because recycled holders would
                // otherwise keep an earlier row's state.
                h.setText(R.id.item_wuliu_content,commBean.getContext());
                    h.setText(R.id.item_wuliu_time,commBean.getTime());



            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_wuliu;
            }
        };
        rcWuliuList.setAdapter(adapter);
    }

    @Override
    protected WuLiuPresenter createPresenter() {
        return new WuLiuPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void onGetWuLiuBean(WuLiuListBean wuLiuListBean, boolean isSuccess, String msg) {
       if (isSuccess){
           // Each successful call appends without clearing, so a repeated callback would duplicate
           // rows. The entry built from com and nu is added after the records, which makes it the
           // last row and gives it the order icon.
           mcommBeans.addAll(wuLiuListBean.data);
           mcommBeans.add(new WuLiuBean("您的订单由第三方卖家拣货完毕,待出库交付"+wuLiuListBean.com+",运单号为"+wuLiuListBean.nu));
           adapter.notifyDataSetChanged();

       }else {
           showToast(msg);
       }
    }
}
