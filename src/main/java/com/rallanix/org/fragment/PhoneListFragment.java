/*
 * Shows a paged two-column grid of PhoneBean items fetched through PhoneListPresenter, with
 * pull-to-refresh and load-more from a SpringView, and opens a detail screen on tap. onCreateView
 * registers with EventBus and binds the views. onActivityCreated sets up the SpringView and the
 * adapter, then asks for page 1. The presenter's answer arrives in onGetPhoneListResult, which
 * appends or replaces items, rolls back the page counter, or shows the empty view. The shared
 * state is page, Prefix, Role/UserName and mcommBeans, the very list the adapter renders. An
 * EventPrefixModel event swaps Prefix and reloads from page 1.
 */
package com.rallanix.org.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.PhoneBean;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.EventPrefixModel;
import com.rallanix.org.MyHeaderNoStatusView4;
import com.rallanix.org.R;
import com.rallanix.org.activity.PhoneDetailActivity;
import com.rallanix.org.activity.PhoneListActivity;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.presenters.PhoneListPresenter;
import com.rallanix.org.utils.SpaceItemDecoration;
import com.rallanix.org.views.IPhoneListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneListFragment extends BaseFragment<IPhoneListView, PhoneListPresenter> implements IPhoneListView {
    @BindView(R.id.rc_phone_list)
    RecyclerView rcShopGoods;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    CommonRecyclerViewAdapter<PhoneBean> adapter;
    /**
     * The adapter is built over this exact list object. Changes to it followed by
     * notifyDataSetChanged update the grid, and replacing the object would leave the adapter
     * showing the old one.
     */
    List<PhoneBean> mcommBeans = new ArrayList<>();
    private String Sale;
    private int Role = 0;
    /**
     * This is the 1-based number of the page last requested. Load-more raises it before asking,
     * and the result handler lowers it again when that page fails or comes back empty.
     */
    private int page = 1;
    private String UserName;
    private int Prefix = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view can be created again for the same fragment before onDestroy runs. EventBus
        // throws on a second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        View v = inflater.inflate(R.layout.fg_phone_list, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        springView.setType(SpringView.Type.FOLLOW);//风格
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(getActivity()));//设置头
        springView.setFooter(new DefaultFooter(getActivity()));//设置尾
        // The adapter is created before the first request, so onGetPhoneListResult always finds it
        // ready.
        initCommRecView();
        getPhoneList();
    }

    private void getPhoneList() {
        // This requires an arguments bundle. A non-empty UserName selects Role 1; null or ""
        // selects Role 0.
        UserName = getArguments().getString("UserName");
        if (!TextUtils.isEmpty(UserName))
            Role = 1;
        else Role = 0;
        page = 1;
        mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
    }

    private void initCommRecView() {
        rcShopGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<PhoneBean>(getActivity(), mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, final PhoneBean commBean, int position) {
                h.setText(R.id.item_tel_title, commBean.projectName);
                h.setText(R.id.item_tel_price, "￥" + commBean.sellingPrice);
                // The saving is quotePrice minus sellingPrice, rounded half up to a whole number.
                // For example, 1999.5 and 1899 give 100.5, which becomes "抵扣101元". Both prices
                // must be non-null.
                h.setText(R.id.item_tel_discount, "抵扣" + Math.round(Double.valueOf(commBean.quotePrice.doubleValue()) - Double.valueOf(commBean.sellingPrice.doubleValue())) + "元");
                // The same rounded difference is shown as a minus badge, e.g. "-101".
                h.setText(R.id.item_goods_discount_new, "-" + Math.round(Double.valueOf(commBean.quotePrice.doubleValue()) - Double.valueOf(commBean.sellingPrice.doubleValue())));
                ComApp.displayImg(getActivity(), commBean.prodSrc, R.drawable.bg_default_iv, ((ImageView) h.getView(R.id.item_tel_url)));

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_tel_good_grid;
            }
        };
        rcShopGoods.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes mcommBeans directly, which holds because that list is the
                // adapter's own data.
                startActivity(new Intent(getActivity(), PhoneDetailActivity.class).putExtra("phonebean", mcommBeans.get(position)));
            }
        });
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh empties the grid at once, so the user does not see stale rows while page 1
            // reloads.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
        }

        @Override
        public void onLoadmore() {
            // The counter advances before the request. If the page yields nothing,
            // onGetPhoneListResult steps it back, so the next pull asks for the same page again.
            page++;
            mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
        }
    };

    @Override
    public void onGetPhoneListResult(List<PhoneBean> phoneBeans, boolean isSuccess, int code, String msg) {
        // Both the header and the footer animations stop on every outcome, including errors.
        springView.onFinishFreshAndLoad();
        // Example: load-more asks for page 3 and gets an empty list, so page returns to 2. Page 1
        // is never decremented.
        if (page > 1 && (!isSuccess || phoneBeans == null || phoneBeans.size() == 0))
            page--;
        if (isSuccess) {
            nodataSearchRoot.setVisibility(View.GONE);
            springView.setVisibility(View.VISIBLE);
            if (phoneBeans != null && phoneBeans.size() > 0) {
                // A successful page 1, from the first load, a refresh or a prefix change, replaces
                // the whole list instead of appending to it.
                if (page == 1) {
                    mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                mcommBeans.addAll(phoneBeans);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Only a -5 while the list is visible is handled. With no items the empty view
            // replaces the list; with items a toast says all were loaded. The cast requires that
            // the host is PhoneListActivity. Other error codes leave the screen unchanged.
            if (code == -5 && springView.getVisibility() == View.VISIBLE) {//无数据
                if (mcommBeans.size() <= 0) {
                    nodataSearchRoot.setVisibility(View.VISIBLE);
                    springView.setVisibility(View.GONE);
                } else
                    ((PhoneListActivity) getActivity()).showToast("已全部加载");
            }
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where the adapter and the list may be
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPrefixModel event) {
        // A new prefix restarts at page 1 and, as a refresh does, clears the old items at once, so
        // a -5 for page 1 shows the empty view.
        Prefix = event.getPrefix();
        mcommBeans.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        mPresenter.getPhoneList(Sale, Role, UserName, page, Prefix);
    }


    /**
     * This unregisters what onCreateView registered, once for the fragment's whole life.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This supplies the presenter that the mPresenter calls above use.
     */
    @Override
    protected PhoneListPresenter createPresenter() {
        return new PhoneListPresenter();
    }
}
