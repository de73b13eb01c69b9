package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * One cart line, kept locally by DaoHelper. price is text and must be parsed before arithmetic.
 */
public class CartBean implements Serializable {

    private String id;
    private String title;
    private String pic;
    private String category;
    private String category2;
    private String price;
    private String dsr;
    private int num;
    private boolean isCheck;

    public CartBean(String id, String title, String pic, String category, String category2, String price, String dsr, int num, boolean isCheck) {
        this.id = id;
        this.title = title;
        this.pic = pic;
        this.category = category;
        this.category2 = category2;
        this.price = price;
        this.dsr = dsr;
        this.num = num;
        this.isCheck = isCheck;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory2() {
        return category2;
    }

    public String getPrice() {
        return price;
    }

    public String getDsr() {
        return dsr;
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
