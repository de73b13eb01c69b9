/*
 * Base for MVP fragments showing a list with pull-to-refresh and load-more, with this fragment
 * acting as both gesture listener. Results come back through completeRefresh and completeLoadMore,
 * which edit the mDatas list and report the outcome to the header and recycler. Subclasses add row
 * delegates through addDelegate after onCreateView. They may also return an empty/fail view and
 * override showNoDataView and showFailView to display it.
 */
package com.telrotro.andbase.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telrotro.andbase.R;
import com.telrotro.andbase.adapterdelegates.AdapterDelegate;
import com.telrotro.andbase.adapterdelegates.BaseDelegationAdapter;
import com.telrotro.andbase.mvpbase.AndBaseMVPFragment;
import com.telrotro.andbase.mvpbase.AndBasePresenter;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;
import com.telrotro.andbase.view.IRefreshLoadView;
import com.telrotro.andbase.widget.recycler.LMRecyclerView;
import com.telrotro.andbase.widget.refresh.OnRefreshListener;
import com.telrotro.andbase.widget.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP fragment with a pull-to-refresh, load-more list.
 */
public abstract class RefreshLoadFragment<T,V extends IAndBaseMVPView,P extends AndBasePresenter<V>> extends AndBaseMVPFragment<V,P> implements IRefreshLoadView<T>,OnRefreshListener,LMRecyclerView.OnRecyclerLoadMoreListener{
    final String REFRESH_FAIL = "刷新失败";
    /**
     * Backing list handed to the adapter. Result handling edits it in place rather than replacing
     * it.
     */
    private List<T> mDatas = new ArrayList<>();
    private BaseDelegationAdapter<List<T>> mAdapter;
    protected LMRecyclerView mLMRecyclerView;
    protected PullRefreshLayout mPullRefreshLayout;
    private View mFailOrNoDataView;
    /**
     * True makes each refresh replace the list, and false appends the refresh results.
     */
    private boolean isRefreshAllData = true;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_load,container,false);
        mPullRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.refresh_load_prl);
        mLMRecyclerView = (LMRecyclerView) view.findViewById(R.id.pullrefresh_targetview);
        FrameLayout root_fl = (FrameLayout) view.findViewById(R.id.refresh_load_root_view);
        mPullRefreshLayout.setOnRefreshListener(this);
        mLMRecyclerView.setOnRecyclerLoadMoreListener(this);
        mAdapter = new BaseDelegationAdapter<>(mDatas);
        mLMRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLMRecyclerView.setAdapter(mAdapter);
        // Optional hook. A returned view is layered into the root frame and hidden again by
        // refreshDatas.
        mFailOrNoDataView = onCreateFailOrNoDataView();
        if (mFailOrNoDataView != null) {
            root_fl.addView(mFailOrNoDataView);
        }
        return view;
    }

    protected View onCreateFailOrNoDataView(){ return null; }

    protected void showNoDataView() {
    }

    protected void showFailView() {
    }

    @Override
    public void completeRefresh(List<T> datas, boolean isSuccess, int code, String msg) {
        // A positive code shows the fixed failure text in the header, and zero or negative shows
        // msg.
        mPullRefreshLayout.refreshCompleted(code > 0 ? REFRESH_FAIL : msg);
        if (isRefreshAllData) {
            refreshAllDatas(isSuccess, datas);
        }else{
            refreshModifyDatas(isSuccess,datas);
        }
    }

    @Override
    public void completeLoadMore(List<T> datas, boolean isSuccess) {
        // The recycler gets (true, true) for a success with rows, (true, false) for an empty
        // success and (false, true) for a failure. Only the first case appends rows to mDatas.
        if (isSuccess) {
            if (datas != null && datas.size() > 0) {
                mDatas.addAll(datas);
                mLMRecyclerView.loadCompleted(true, true);
            }else{
                mLMRecyclerView.loadCompleted(true, false);
            }
        } else {
            mLMRecyclerView.loadCompleted(false, true);
        }
    }

    public void setRefreshAllData(boolean isRefreshAllData) {
        this.isRefreshAllData = isRefreshAllData;
    }

    /**
     * With rows already shown, a failed refresh leaves them untouched and an empty success clears
     * them and calls showNoDataView. With no rows, a failure calls showFailView. Load-more is
     * re-enabled at the end whatever the outcome.
     */
    private void refreshAllDatas(boolean isSuccess, List<T> datas){
        if (mDatas.size() > 0) {
            if (isSuccess) {
                if (datas != null && datas.size() > 0) {
                    refreshDatas(datas,true);
                }else{
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    showNoDataView();
                }
            }
        }else{
            if (isSuccess) {
                if(datas == null || datas.size() == 0){
                    showNoDataView();
                }else{
                    refreshDatas(datas,true);
                }
            }else{
                showFailView();
            }
        }
        mLMRecyclerView.setHasMoreData(true);
    }

    /**
     * Mirrors refreshAllDatas, but new rows go after the old ones. An empty success keeps the old
     * rows while still calling showNoDataView, and the load-more state is left unchanged.
     */
    private void refreshModifyDatas(boolean isSuccess, List<T> datas){
        if (mDatas.size() > 0) {
            if (isSuccess) {
                if (datas != null && datas.size() > 0) {
                    refreshDatas(datas,false);
                }else{
                    mAdapter.notifyDataSetChanged();
                    showNoDataView();
                }
            }
        }else{
            if (isSuccess) {
                if(datas == null || datas.size() == 0){
                    showNoDataView();
                }else{
                    refreshDatas(datas,false);
                }
            }else{
                showFailView();
            }
        }
    }

    /**
     * mAdapter is created in onCreateView, so delegates can only be added after it.
     */
    protected void addDelegate(@NonNull AdapterDelegate<List<T>> delegate){
        mAdapter.addDelegate(delegate);
    }

    /**
     * Hides the fail/no-data view and shows the refresh layout first. For example, with 3 old rows
     * and 2 new ones, clearPrevData true leaves 2 rows and false leaves 5.
     */
    public void refreshDatas(List<T> datas, boolean clearPrevData){
        if (mFailOrNoDataView != null) {
            mFailOrNoDataView.setVisibility(View.GONE);
        }
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (clearPrevData) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }
}
