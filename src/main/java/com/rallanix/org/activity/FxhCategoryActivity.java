/*
 * Shows a product category screen: a list of categories beside a ViewPager with one fragment per
 * category, both driven by mTitleTabs. onCreate sets up both while the list is still empty, then
 * asks the presenter for the top-level categories. onGetFxhCategoryListBean refills the list,
 * checks the first entry and refreshes both adapters. Tapping a row makes it the only checked row
 * and moves the pager to the same index, so list and pager positions must stay aligned. The back
 * icon closes the screen, and the shopping row opens FxhSearchActivity.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.FxhCategoryBean;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.fragment.FxhCategoryFrament;
import com.rallanix.org.presenters.FxhCategoryPresenter;
import com.rallanix.org.views.IFxhCategoryView;

import java.util.ArrayList;
import java.util.List;

public class FxhCategoryActivity extends BaseActivity<IFxhCategoryView, FxhCategoryPresenter> implements View.OnClickListener, IFxhCategoryView {
    @BindView(R.id.fragment_fxh_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rl_fxh_category_shopping)
    LinearLayout rlFxhCategoryShopping;
    @BindView(R.id.rv_category_1)
    RecyclerView rvCategory1;
    /**
     * The list adapter receives this list, and the pager adapter reads this field directly. It is
     * only cleared and refilled in place, never reassigned.
     */
    private List<FxhCategoryBean> mTitleTabs = new ArrayList<>();
    CustomViewPagerAdapter mPagerAdapter;
    CommonRecyclerViewAdapter<FxhCategoryBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxh_category);
        ButterKnife.bind(this);

        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));

        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品分类");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        rlFxhCategoryShopping.setOnClickListener(this);
        // Both adapters must exist before the presenter call below, because the result callback
        // notifies both.
        initOneList();
        mPagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // The list is still empty at this point, so this passes 0. ViewPager treats a limit below
        // 1 as 1.
        mViewPager.setOffscreenPageLimit(mTitleTabs.size());
        mPresenter.getFxhCategoryList(1, "");//默认加载第一级 顶级分类
    }

    private void initOneList() {
        rvCategory1.setLayoutManager(new LinearLayoutManager(this));
        rvCategory1.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter = new CommonRecyclerViewAdapter<FxhCategoryBean>(FxhCategoryActivity.this, mTitleTabs) {
            @Override
            public void convert(CommonRecyclerViewHolder h, FxhCategoryBean commBean, int position) {
                h.setText(R.id.item_fxh_category_tv_title, commBean.Name);
                ImageView iv = (ImageView) h.getView(R.id.item_fxh_category_left_iv);
                if (commBean.isChecked()) {
                    h.setTextColor(R.id.item_fxh_category_tv_title, getResources().getColor(R.color.colorPrimary2));
                    iv.setVisibility(View.VISIBLE);
                } else {
                    h.setTextColor(R.id.item_fxh_category_tv_title, getResources().getColor(R.color.bg_dial));
                    iv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_fxh_category_1;
            }
        };
        rvCategory1.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing every flag before setting one keeps exactly one row checked. For
                // example, tapping row 2 of 4 unchecks rows 0, 1 and 3.
                for (int i = 0; i < mTitleTabs.size(); i++) {
                    mTitleTabs.get(i).setChecked(false);
                }
                mTitleTabs.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
                // The row index works as the page index because the pager's count and pages come
                // from the same list.
                mViewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.rl_fxh_category_shopping:
                startActivity(new Intent(FxhCategoryActivity.this, FxhSearchActivity.class));
                break;
        }
    }

    @Override
    protected FxhCategoryPresenter createPresenter() {
        return new FxhCategoryPresenter();
    }

    @Override
    public void onGetFxhCategoryListBean(List<FxhCategoryBean> fxhCategoryBeans, boolean isSuccess, String msg) {
        // The list is emptied before the success test, so a failed request leaves it empty and
        // only shows the message.
        mTitleTabs.clear();
        if (isSuccess) {
            mTitleTabs.addAll(fxhCategoryBeans);
            // Guards get(0) against an empty result; with no categories, nothing is checked.
            if (!mTitleTabs.isEmpty()) {
                mTitleTabs.get(0).setChecked(true);
            }
            // Notifying the pager lets getCount pick up the new size. The override of
            // getItemPosition below makes it rebuild the pages.
            mPagerAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        } else {
            showToast(msg);
        }
    }

    /**
     * Builds a new FxhCategoryFrament for each position from the category at that index of
     * mTitleTabs.
     */
    public class CustomViewPagerAdapter extends FragmentStatePagerAdapter {

        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The fragment receives the category's ID, name and picture under the keys "_ID", "name"
         * and "Pic".
         */
        private Fragment getFragment(FxhCategoryBean bean) {
            FxhCategoryFrament contentFragment = new FxhCategoryFrament();
            Bundle bundle = new Bundle();
            bundle.putString("_ID", bean._ID);
            bundle.putString("name", bean.Name);
            bundle.putString("Pic", bean.Pic);
            contentFragment.setArguments(bundle);
            return contentFragment;
        }

        @Override
        public Fragment getItem(int i) {
            return getFragment(mTitleTabs.get(i));
        }

        @Override
        public int getCount() {
            return mTitleTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleTabs.get(position).Name;
        }

        //notifyDataSetChanged()时，pageer没有变化的原因，在于getItemPosition没有处理，
        //这个Adapter里面每个Item的类型都是PagerFragment，当我通过notifyDataSetChanged()，
        // 想要刷新pager的时候，它会去查找是否有Fragment的cache，如果有就直接用了。所以，在这里重写。
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }
}
