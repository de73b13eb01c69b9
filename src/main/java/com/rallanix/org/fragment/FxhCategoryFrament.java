/*
 * Shows a category header and a three-column grid of its subcategories. The header text, header
 * image and request ID come from the fragment arguments "name", "Pic" and "_ID", so getArguments()
 * must be non-null when the activity is created. onActivityCreated builds the grid before asking
 * FxhCategoryPresenter for the list. onGetFxhCategoryListBean then refills mTitleTabs, the list
 * the adapter was built over. Tapping a cell opens FxhListActivity for that subcategory.
 */
package com.rallanix.org.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.FxhCategoryBean;
import com.rallanix.org.R;
import com.rallanix.org.activity.FxhListActivity;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.FxhCategoryPresenter;
import com.rallanix.org.utils.RoundAngleImageView;
import com.rallanix.org.views.IFxhCategoryView;

import java.util.ArrayList;
import java.util.List;

public class FxhCategoryFrament extends
        BaseFragment<IFxhCategoryView, FxhCategoryPresenter> implements IFxhCategoryView{

    @BindView(R.id.fxh_category_2_roundimg)
    RoundAngleImageView fxhCategory2Roundimg;
    @BindView(R.id.fxh_category_tv_title)
    TextView fxhCategoryTvTitle;
    @BindView(R.id.rv_category_2)
    RecyclerView rvCategory2;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fg_fxh_category, null);
        ButterKnife.bind(this, v);
        return v;
    }
    /**
     * The callback clears and refills this list in place and the click handler reads it by
     * position, so it must stay the same list passed to the adapter.
     */
    private List<FxhCategoryBean> mTitleTabs=new ArrayList<>();

    CommonRecyclerViewAdapter<FxhCategoryBean> adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The grid and its adapter are set up first so that adapter is assigned before any
        // presenter callback calls notifyDataSetChanged on it.
        initTwoList();
        // The title is the "name" argument followed by a fixed suffix; a missing key yields the
        // text "null" in front of that suffix.
        fxhCategoryTvTitle.setText(getArguments().getString("name")+"分类");
        ComApp.displayImg(getActivity(),getArguments().getString("Pic"),R.drawable.bg_default_iv,fxhCategory2Roundimg);
        mPresenter.getFxhCategoryList(2,getArguments().getString("_ID"));
    }
    private void initTwoList(){
        rvCategory2.setLayoutManager(new GridLayoutManager(getActivity(),3));
        adapter = new CommonRecyclerViewAdapter<FxhCategoryBean>(getActivity(), mTitleTabs) {

            @Override
            public void convert(CommonRecyclerViewHolder h, FxhCategoryBean commBean, int position) {

                h.setText(R.id.item_fxh_category_2_tv_title, commBean.Name);
                ImageView iv = (ImageView) h.getView(R.id.item_fxh_category_2_iv);
                ComApp.displayImg(FxhCategoryFrament.this.getActivity(), commBean.Pic, R.drawable.bg_default_iv, iv);
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_fxh_category_2;
            }
        };
        rvCategory2.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped entry's _ID goes under "twoId", and the fixed value 4 goes under
                // "LabelName".
                startActivity(new Intent(getActivity(), FxhListActivity.class).putExtra("twoId",mTitleTabs.get(position)._ID).putExtra("LabelName",4));
            }
        });

    }

    @Override
    protected FxhCategoryPresenter createPresenter() {
        return new FxhCategoryPresenter();
    }

    @Override
    public void onGetFxhCategoryListBean( List<FxhCategoryBean> fxhCategoryBeans,boolean isSuccess, String msg) {
        // The list is cleared before the success check, so a failed request leaves an empty grid
        // rather than the earlier entries. The adapter is notified in both cases. On success, a
        // null fxhCategoryBeans would make addAll throw.
        mTitleTabs.clear();
        if (isSuccess){
            mTitleTabs.addAll(fxhCategoryBeans);
        }
        adapter.notifyDataSetChanged();
    }

}
