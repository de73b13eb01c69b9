/*
 * Serializable goods record for display lists. Public string fields carry the listing data, and
 * two client-side fields, num and isCheck, are private with accessors. The two constructors fill
 * different subsets: one is for items with activity and discount data, the other for items with a
 * Dsr string and a count. Any field a constructor leaves out stays null, and num stays 0 unless
 * the second constructor or setNum sets it.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.DisplayItemable;

import java.io.Serializable;


public class GoodsBean implements Serializable,DisplayItemable {

    public String ID;
    public String Pic;
    public String Title;
    public String Category;
    public String Money;
    public String ActicityID;
    public String TmID;
    public String IsTmall;
    public String Introduce;
    public String CreateTime;
    public String EndTime;
    public String SalesVolume;
    public String IsHot;
    public String IsJX;
    public String IsBY;
    public String IsAll;
    public String Dsr;
    public String D_title;
    public String DataStatus;
    public String TbkUrl;
    public String DetailUrl;
    public String Discount;





    /**
     * isCheck starts false under both constructors and changes only through setCheck.
     */
    private int num;
    private boolean isCheck;


    /**
     * Sets nine fields. ID, Dsr, DetailUrl and the other unlisted fields remain null.
     */
    public GoodsBean(String title, String pic, String category, String money, String ActicityID,String TmID,String IsTmall,String SalesVolume, String Discount) {
        Title = title;
        Pic = pic;
        Category = category;
        Money = money;
        this.Discount = Discount;
        this.ActicityID = ActicityID;
        this.TmID = TmID;
        this.IsTmall = IsTmall;
        this.SalesVolume = SalesVolume;
    }
    /**
     * Sets Dsr and num, but leaves ActicityID, TmID, IsTmall, SalesVolume and Discount null.
     */
    public GoodsBean(String title, String pic, String category, String money, String dsr, int num) {
        Title = title;
        Pic = pic;
        Category = category;
        Money = money;
        Dsr = dsr;
        this.num = num;
    }
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
