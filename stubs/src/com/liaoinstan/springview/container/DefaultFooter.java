package com.liaoinstan.springview.container;

import android.content.Context;

/**
 * Stand-in for SpringView's DefaultFooter (com.liaoinstan.springview), which no registry serves:
 * a line of text below the list that tells the state of the pull-up load-more.
 */
public class DefaultFooter extends DefaultHeader {

    public DefaultFooter(Context context) {
        super(context, "上拉加载更多", "松开加载更多", "正在加载...");
    }
}
