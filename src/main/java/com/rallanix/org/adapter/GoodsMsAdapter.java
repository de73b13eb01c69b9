/*
 * Fills the same item_shop_goods_grid cell as GoodsAdapter2, but from MiaoShaBean items.
 * BaseQuickAdapter calls convert for each visible item, which writes the original price, the
 * coupon amount and the sales count as text, picks a badge and loads the picture through ComApp.
 */
package com.rallanix.org.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.rallanix.org.R;

public class GoodsMsAdapter extends BaseQuickAdapter<MiaoShaBean, BaseViewHolder> {
    private Context ctx;

    public GoodsMsAdapter(Context context) {
        super(R.layout.item_shop_goods_grid, null);
        ctx = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MiaoShaBean commBean) {
        holder.setText(R.id.item_goods_title,commBean.Title);
        holder.setText(R.id.item_goods_price,"￥"+commBean.Org_Price);
        // The coupon value sits between fixed text before and after it, so a Quan_price of 5 shows
        // as the prefix, then 5, then the unit.
        holder.setText(R.id.item_goods_discount_new,"立减"+commBean.Quan_price+"元");
        holder.setText(R.id.item_goods_salenum,commBean.Sales_num+"人付款");
        // Only the exact string "true" selects the first badge; any other text falls through to
        // the second.
        if(commBean.IsTmall.equals("true")){
            holder.setImageResource(R.id.item_goods_isTmail,R.drawable.ic_item_goods_tianmao);
        }else{
            holder.setImageResource(R.id.item_goods_isTmail,R.drawable.ic_item_goods_taobao);
        }
        ComApp.displayImg(ctx, commBean.Pic, R.drawable.bg_default_iv, (ImageView)holder.getView(R.id.item_goods_url));
    }

}
