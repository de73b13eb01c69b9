package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import standin.pull.PullLayout;

/**
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: a
 * container around the list (the child in the layout file). A pull down at the top calls
 * onRefresh, a pull up at the end calls onLoadMore, each until the app finishes it. After
 * finishLoadMoreWithNoMoreData a pull up only shows that there is no more, until
 * setNoMoreData(false). Written from the app's calls; the pull itself is in PullLayout.
 */
public class SmartRefreshLayout extends PullLayout implements RefreshLayout {

    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshHeader(ClassicsHeader header) {
        mHeader = header;
        setHeaderView(header);
        onState(true, State.IDLE);
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        mFooter = footer;
        setFooterView(footer);
        onState(false, State.IDLE);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void finishRefresh() {
        finish(true);
    }

    @Override
    public void finishLoadMore() {
        finish(false);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        finish(false);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) onState(false, State.IDLE);
    }

    @Override
    protected boolean canPull(boolean top) {
        return top ? mHeader != null : mFooter != null && mEnableLoadMore;
    }

    @Override
    protected void onState(boolean top, State state) {
        if (top) {
            mHeader.setText(state == State.RELEASE ? "释放立即刷新"
                    : state == State.LOADING ? "正在刷新..." : "下拉可以刷新");
        } else if (mNoMoreData) {
            mFooter.setText("没有更多数据了");
        } else {
            mFooter.setText(state == State.RELEASE ? "释放立即加载"
                    : state == State.LOADING ? "正在加载..." : "上拉加载更多");
        }
    }

    @Override
    protected boolean onStart(boolean top) {
        if (mListener == null || (!top && mNoMoreData)) return false;
        if (top) {
            mListener.onRefresh(this);
        } else {
            mListener.onLoadMore(this);
        }
        return true;
    }
}
