package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Distribution goods item. All values are text: CreateTime is "/Date(ms)/", CannotRefund "true"
 * or "false", Thumb a full URL or a path on the image host.
 */
public class FxhShopGoodsBean implements Serializable {
    public String ID;
    public String Title;
    public String Thumb;
    public String MarketPrice;
    public String Total;
    public String Weight;
    public String Goodssn;
    public String CreateTime;
    public String CannotRefund;
    public String Content;
}
