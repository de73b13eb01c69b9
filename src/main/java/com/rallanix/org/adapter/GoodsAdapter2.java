/*
 * Binds GoodsBean items into a grid cell through BaseQuickAdapter, which calls convert once for
 * each visible item with a recycled holder. Each cell gets a title, a price, a discount, a sales
 * count, a store badge and a remote picture loaded through ComApp with the stored context.
 */
package com.rallanix.org.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.GoodsBean;
import com.rallanix.org.R;

public class GoodsAdapter2 extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private Context ctx;

    public GoodsAdapter2(Context context) {
        // The null list leaves the adapter empty until data is handed to the base class later.
        super(R.layout.item_shop_goods_grid, null);
        ctx = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean commBean) {
        holder.setText(R.id.item_goods_title,commBean.Title);
        holder.setText(R.id.item_goods_price,"￥"+commBean.Money);
        holder.setText(R.id.item_goods_discount_new,commBean.Discount+"元");
        holder.setText(R.id.item_goods_salenum,commBean.SalesVolume+"人付款");
        // Only the exact string "true" picks the first badge; every other value, including "True",
        // picks the second.
        if(commBean.IsTmall.equals("true")){
            holder.setImageResource(R.id.item_goods_isTmail,R.drawable.ic_item_goods_tianmao);
        }else{
            holder.setImageResource(R.id.item_goods_isTmail,R.drawable.ic_item_goods_taobao);
        }
        ComApp.displayImg(ctx, commBean.Pic, R.drawable.bg_default_iv, (ImageView)holder.getView(R.id.item_goods_url));
    }

}
