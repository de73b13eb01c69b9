package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * The bound Taobao account: nickname and avatar URL.
 */
public class TaobaoBean implements Serializable {
    public String Nick;
    public String AvatarUrl;
}
