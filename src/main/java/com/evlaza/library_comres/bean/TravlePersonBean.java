/*
 * Serializable traveller entry with public identity and contact fields. Private date, ticker id,
 * price values and a checked flag are held through accessors.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class TravlePersonBean implements Serializable {

    public String ID;
    public String UserID;
    public String AcID;
    public String Type;
    public String Mobile;
    public String Name;
    /**
     * The private values are client-side state. The prices are strings, so any arithmetic on them
     * needs parsing first.
     */
    private String date;
    private String tickerid;
    private String salePrice;
    /**
     * Keeps a capital S while its sibling fields are lower-camel, so its accessors are named
     * getSupply_price and setSupply_price.
     */
    private String Supply_price;
    private String discountPrice;
    /**
     * false until setChecked changes it.
     */
    private boolean checked;

    public String getTickerid() {
        return tickerid;
    }

    public void setTickerid(String tickerid) {
        this.tickerid = tickerid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSupply_price() {
        return Supply_price;
    }

    public void setSupply_price(String supply_price) {
        Supply_price = supply_price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
