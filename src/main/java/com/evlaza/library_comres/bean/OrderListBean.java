package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A phone order. projects holds the ordered items, makePrice the amount as text and payTime the
 * payment time in milliseconds as text. orderState: 1 unpaid, 2 paid, 3 shipped, 6 finished,
 * 7 finished by hand.
 */
public class OrderListBean implements Serializable {
    public String orderId;
    public String emsNo;
    public String makePrice;
    public String payTime;
    public int orderState;
    public List<PhoneBean> projects;
}
