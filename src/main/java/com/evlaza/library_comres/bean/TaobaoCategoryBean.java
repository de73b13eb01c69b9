/*
 * Serializable category with public string fields and a private goods list attached on the client
 * side. The only constructor sets ID, Pic and DPic, and goodsBeans stays null until setGoodsBeans
 * runs.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

public class TaobaoCategoryBean implements Serializable{
public String ID;


    public String Cate;
    public String Depic;
    public String Grade;
    public String DataStatus;
    public String Tj;
    public String IndexPic;
    public String AliCate;
    public String IPic;
    public String Pic;
    public String DPic;


    /**
     * getGoodsBeans returns the stored list itself, not a copy, so changes made through it are
     * seen by every holder.
     */
    private List<GoodsBean> goodsBeans;

    public List<GoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    public void setGoodsBeans(List<GoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }

   public TaobaoCategoryBean( String ID,String Pic,String DPic)
   {
       this.ID = ID;
       this.Pic = Pic;
       this.DPic = DPic;
   }

}
