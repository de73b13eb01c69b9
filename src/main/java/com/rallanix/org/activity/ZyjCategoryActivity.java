/*
 * Shows a two-column grid of categories passed in through the "zyj_catelist" intent extra, and
 * opens a search screen for the tapped one. onCreate styles the toolbar and builds the adapter
 * over the mcommBeans list. It then copies the extra into that list and refreshes. The
 * CategoryPresenter from createPresenter is not called anywhere in this class.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CategoryBean;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.CategoryPresenter;
import com.rallanix.org.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ZyjCategoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_search)
    RecyclerView rcShopGoods;
    CommonRecyclerViewAdapter<CategoryBean> adapter;
    List<CategoryBean> mcommBeans = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("更多分类");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        // The adapter is built before the list is filled so that notifyDataSetChanged below has an
        // adapter to refresh.
        initCommRecView();
        // The extra is cast unchecked. If it is absent, getSerializableExtra returns null and
        // ArrayList.addAll throws NullPointerException.
        mcommBeans.addAll((Collection<? extends CategoryBean>) getIntent().getSerializableExtra("zyj_catelist"));
        adapter.notifyDataSetChanged();
    }

    private void initCommRecView() {
        rcShopGoods.setLayoutManager(new GridLayoutManager(this,2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<CategoryBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, CategoryBean commBean, int position) {
                h.setText(R.id.item_tv_title,commBean.Cate);
                // The image address is BASE_URL followed directly by Depic, with no separator
                // added in between.
                ComApp.displayImg(ZyjCategoryActivity.this, ApiHelper.BASE_URL+commBean.Depic,R.drawable.bg_default_iv,(ImageView)h.getView(R.id.item_iv_category));

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_category;
            }
        };
        rcShopGoods.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes mcommBeans directly, which matches the adapter's rows because
                // both share that list. The search screen receives type 6 and the category's ID as
                // typeId.
                startActivity(new Intent(ZyjCategoryActivity.this,SearchDetailActivity.class).putExtra("type",6).putExtra("typeId",mcommBeans.get(position).ID));

            }
        });
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }
}
