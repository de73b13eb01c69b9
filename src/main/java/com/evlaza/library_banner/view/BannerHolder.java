package com.evlaza.library_banner.view;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills the view of one banner page. For each page the banner calls createView and
 * then, right after it, updateUI with that page's data, so one holder can serve every page.
 */
public interface BannerHolder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
