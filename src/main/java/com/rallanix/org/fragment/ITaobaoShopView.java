/*
 * Callback contract a shop view implements. It receives either GoodsBean and MiaoShaBean lists
 * with level, type, total, success flag and message, or first-, second- and third-level
 * CategoryBean lists with success flag and message.
 */
package com.rallanix.org.fragment;

import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ITaobaoShopView extends IAndBaseMVPView {

  /**
   * 获取淘宝商品列表
   */
  void onGetTaobaoGoodsList( List<GoodsBean> taobaoGoodsBeans,  List<MiaoShaBean> miaoShaBeans, int level, String type ,boolean isSuccess, int total,String msg);

  /**
   * 获取淘宝商品分类列表
   */
  void onGetTaobaoShopBean(List<CategoryBean> firstCategories, List<CategoryBean> secondCategories, List<CategoryBean> thirdCategories,boolean isSuccess, String msg);

}
