/*
 * Serializable ticket product with public descriptive and purchase-limit fields, plus private
 * client-side price, date, checked and isVisiblePrice values. The only constructor takes
 * isVisiblePrice, so that flag is fixed when each instance is created. Every public field starts
 * null. The prices, date and limit values are all strings, so code that compares or adds them has
 * to parse them first.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class TravleTickerBean implements Serializable {

    public String ID;
    public String Ddays;
    public String Dhour;
    public String Adult;
    public String Notes;
    public String TPrice;
    public String Sid;
    public String Pid;
    public String Buy_limit;
    public String Tourist_Info;
    public String DelayType;
    public String Delaydays;
    public String Reb;
    public String Reb_Allow;
    public String Reb_Type;
    public String Butlimit_Num;
    public String Buylimit_Date;
    public String Buylimit_up;
    public String Buylimit_low;
    public String Title;
    public String Getaddr;



    private boolean checked;
    /**
     * Set only by the constructor. No accessor reads or changes it.
     */
    private boolean isVisiblePrice;
    private String salePrice;
    /**
     * Capital S as in TravlePersonBean, giving the accessors getSupply_price and setSupply_price.
     */
    private String Supply_price;
    private String discountPrice;
private String date;

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * checked starts false, and the price and date fields stay null until their setters run.
     */
    public TravleTickerBean(boolean isVisiblePrice)
    {
        this.isVisiblePrice = isVisiblePrice;
    }
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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
}
