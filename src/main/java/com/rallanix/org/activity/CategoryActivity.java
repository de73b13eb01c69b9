/*
 * Shows the categories returned by CategoryPresenter as a two-column grid of titles and images.
 * Tapping a tile opens TaoBaoListActivity with that CategoryBean. onCreate first builds the grid
 * over the empty mcommBeans list, then asks mPresenter, which comes from createPresenter, for the
 * list. The answer arrives in onGetCategoryResult, which either appends the beans and redraws or
 * shows msg as a toast.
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
import com.rallanix.org.views.ICategoryView;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity<ICategoryView, CategoryPresenter> implements View.OnClickListener, ICategoryView {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rc_search)
    RecyclerView rcShopGoods;
    CommonRecyclerViewAdapter<CategoryBean> adapter;
    /**
     * Empty until the presenter answers. Each successful result is appended to it rather than
     * replacing earlier entries.
     */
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

        initCommRecView();
        // Called after initCommRecView so the adapter exists before the result callback calls
        // notifyDataSetChanged on it.
        mPresenter.getCategoryList();
    }

    private void initCommRecView() {

        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<CategoryBean>(this, mcommBeans) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_category;
            }

            @Override
            public void convert(CommonRecyclerViewHolder h, final CategoryBean commBean, final int position) {
                h.setText(R.id.item_tv_title, commBean.Cate);
                // Depic is joined directly to ApiHelper.BASE_URL, with no separator added between
                // them.
                ComApp.displayImg(CategoryActivity.this, ApiHelper.BASE_URL + commBean.Depic, R.drawable.bg_default_iv, (ImageView) h.getView(R.id.item_iv_category));
            }
        };
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Sends the whole bean under the key "category", so CategoryBean has to be
                // Serializable or Parcelable for putExtra to accept it.
                startActivity(new Intent(CategoryActivity.this, TaoBaoListActivity.class)
                        .putExtra("category", mcommBeans.get(position)));

            }
        });
        rcShopGoods.setAdapter(adapter);
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is given this listener in onCreate.
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void onGetCategoryResult(List<CategoryBean> categoryBeans, boolean isSuccess, String msg) {
        // On failure the list is left as it was and only the message is shown.
        if (isSuccess) {
            mcommBeans.addAll(categoryBeans);
            adapter.notifyDataSetChanged();
        } else
            showToast(msg);
    }
}
