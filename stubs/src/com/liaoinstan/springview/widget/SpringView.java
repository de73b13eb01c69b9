package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import standin.pull.PullLayout;

/**
 * Stand-in for SpringView (com.liaoinstan.springview), which no registry serves: a container
 * around the list (the child in the layout file). A pull down at the top calls
 * OnFreshListener.onRefresh, a pull up at the end calls onLoadmore; onFinishFreshAndLoad springs
 * the header or footer back. Written from the app's calls; the pull itself is in PullLayout.
 */
public class SpringView extends PullLayout {

    /** How the list moves: FOLLOW, it follows the header or footer (the one style the app sets). */
    public enum Type {FOLLOW}

    /** Which ends may be pulled: BOTH (the default) or only the TOP. */
    public enum Give {BOTH, TOP}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: makes its view and shows each state of the pull in it. */
    public interface PullView {
        View getView(LayoutInflater inflater, ViewGroup parent);

        void onState(View view, State state);
    }

    private Give mGive = Give.BOTH;
    private OnFreshListener mListener;
    private PullView mHeader;
    private PullView mFooter;

    public SpringView(Context context) {
        super(context);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(Type type) {
        // FOLLOW is the only style: the list always moves with the pull.
    }

    public void setGive(Give give) {
        mGive = give;
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    public void setHeader(PullView header) {
        mHeader = header;
        setHeaderView(header.getView(LayoutInflater.from(getContext()), this));
    }

    public void setFooter(PullView footer) {
        mFooter = footer;
        setFooterView(footer.getView(LayoutInflater.from(getContext()), this));
    }

    /** The refresh or load-more has answered: whichever end is loading springs back. */
    public void onFinishFreshAndLoad() {
        finish(true);
        finish(false);
    }

    @Override
    protected boolean canPull(boolean top) {
        return top ? mHeader != null : mFooter != null && mGive == Give.BOTH;
    }

    @Override
    protected void onState(boolean top, State state) {
        if (top) {
            mHeader.onState(getHeaderView(), state);
        } else {
            mFooter.onState(getFooterView(), state);
        }
    }

    @Override
    protected boolean onStart(boolean top) {
        if (mListener == null) return false;
        if (top) {
            mListener.onRefresh();
        } else {
            mListener.onLoadmore();
        }
        return true;
    }
}
