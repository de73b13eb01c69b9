package com.evlaza.library_comres.immersionbar;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Status-bar settings of one activity. with returns the same instance for the same activity until
 * destroy releases it, so call destroy from the activity's onDestroy.
 */
public class ImmersionBar {

    private static final Map<String, ImmersionBar> sBars = new HashMap<>();

    private String mKey;

    private ImmersionBar(String key) {
        mKey = key;
    }

    public static ImmersionBar with(Activity activity) {
        // One entry per activity object: the class name plus its identity hash.
        String key = activity.getClass().getName() + System.identityHashCode(activity);
        ImmersionBar bar = sBars.get(key);
        if (bar == null) {
            bar = new ImmersionBar(key);
            sBars.put(key, bar);
        }
        return bar;
    }

    /**
     * Drops this instance from the cache.
     */
    public void destroy() {
        sBars.remove(mKey);
    }
}
