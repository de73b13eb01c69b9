/*
 * Serializable goods record whose fields are grouped by the Quan_, Commission and Jihua_ prefixes,
 * all public strings with no logic. Numeric values such as Price and Sales_num arrive as text.
 * Callers must parse them and handle null or malformed values.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;


public class MiaoShaBean implements Serializable{
    public String ID;
    public String Pic;
    public String Price;
    public String Org_Price;
    public String Quan_time;
    public String Sales_num;
    public String IsTmall;
    public String Title;
    public String D_title;
    public String Cid;
    public String SellerID;
    public String Dsr;
    public String Quan_receive;
    public String Quan_surplus;
    public String Quan_condition;
    public String Quan_price;
    public String GoodsID;
    public String Quan_id;
    public String Quan_link;
    public String Quan_m_link;
    public String Commission_jihua;
    public String Commission_queqiao;
    public String Commission;
    public String Yongjin_type;
    public String Que_siteid;
    public String Jihua_shenhe;
    public String Jihua_link;

}
