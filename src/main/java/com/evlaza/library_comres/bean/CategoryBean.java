/*
 * Serializable category record whose public string fields, including several picture fields, are
 * read and written directly with no accessors.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable{
    public String AliCate;
    public String ID;
    public String Pic;
    public String Cate;
    public String DataStatus;
    public String Depic;
    public String Grade;
    public String Tj;
    public String IPic;
    public String DPic;
    public String IndexPic;
}
