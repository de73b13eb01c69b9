package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Stand-in for SmartRefreshLayout's ClassicsFooter (com.scwang.smartrefresh.layout), which no
 * registry serves: a line of text below the list; SmartRefreshLayout writes the state of the
 * load-more into it.
 */
public class ClassicsFooter extends ClassicsHeader {

    public ClassicsFooter(Context context) {
        super(context);
    }
}
