package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A phone for sale. The two prices are numbers (null when absent); quotePrice is the official
 * price and sellingPrice the price paid.
 */
public class PhoneBean implements Serializable {
    public String prodSpareId;
    public String projectName;
    public String prodSrc;
    public String colourName;
    public String memoryName;
    public Double sellingPrice;
    public Double quotePrice;
}
