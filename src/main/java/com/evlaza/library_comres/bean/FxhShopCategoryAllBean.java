package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One category section of the distribution shop: the category in ca, its goods in ins.
 */
public class FxhShopCategoryAllBean implements Serializable {
    public FxhCategoryBean ca;
    public List<FxhShopGoodsBean> ins;
}
