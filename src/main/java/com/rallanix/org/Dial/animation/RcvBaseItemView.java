package com.rallanix.org.Dial.animation;

import com.rallanix.org.Dial.adapter.RcvHolder;

/**
 * item视图接口
 * @param <T>
 */

public abstract class RcvBaseItemView<T> {
    //判断是不是当前的ItemView
    public abstract boolean isForViewType(T item, int position);

    //布局id
    public abstract int getItemViewLayoutId();

    //数据与控件绑定
    public abstract void setData(RcvHolder holder, T t, int position);
}
