package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize), which no registry serves: the
 * third-party platforms the app names.
 */
public enum SHARE_MEDIA {
    GENERIC, QQ, WEIXIN, ALIPAY;

    /** This platform as an entry of a share board. */
    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}
