package com.rallanix.org.Dial.adapter;

import android.view.View;

import com.rallanix.org.adapter.CommonRecyclerViewHolder;

/**
 * RcvMutilAdapter 的通用 ViewHolder: 按 id 缓存子控件、设置文字, 都来自 CommonRecyclerViewHolder。
 */
public class RcvHolder extends CommonRecyclerViewHolder {

    public RcvHolder(View itemView) {
        super(itemView);
    }
}
