/*
 * Renders TaobaoCategoryBean sections in a RecyclerView; each row shows two category pictures and
 * a ViewPager carousel of that category's goods. onBindViewHolder rebuilds the carousel on every
 * bind: it inflates one page per GoodsBean, hands the views to a new HomeShufAdapter that also
 * acts as the page-change listener, and wires the left and right arrows to step the pager. Tapping
 * the middle picture opens TaoBaoListActivity for the category. Tapping a carousel page reports
 * the row position and that GoodsBean to the optional OnItemClickListener.
 */
package com.rallanix.org.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.TaobaoCategoryBean;
import com.rallanix.org.R;
import com.rallanix.org.activity.TaoBaoListActivity;

import java.util.ArrayList;
import java.util.List;

public class TaobaoRecAdapter extends RecyclerView.Adapter<TaobaoRecAdapter.ViewHolder> {
    private Context mContext;
    private List<TaobaoCategoryBean> mDatas;
    private OnItemClickListener mListener;

    public TaobaoRecAdapter(Context context, List<TaobaoCategoryBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_taobao_shop_rec_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TaobaoCategoryBean bean = mDatas.get(position);

        // Both pictures load from addresses built by putting a fixed host in front of the bean's
        // relative paths DPic and Pic.
        ComApp.displayImg(mContext,"https://admin.shop.example"+bean.DPic,R.drawable.bg_default_iv,holder.v1);
        ComApp.displayImg(mContext,"https://admin.shop.example"+bean.Pic,R.drawable.bg_default_iv,holder.v2);
        holder.v2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category ID reaches the list screen as the "categoryid" extra.
                mContext.startActivity(new Intent(mContext, TaoBaoListActivity.class).putExtra("categoryid",bean.ID));
            }
        });
        //轮播商品
        List<View> mShufImages = new ArrayList<>();
        // The view list is still empty when the adapter receives it and is filled in the loop
        // below, which is why notifyDataSetChanged follows the loop.
        final HomeShufAdapter mShufAdapter = new HomeShufAdapter(mShufImages);
        final ViewPager vpHomeShuf = holder.vpHomeShuf;
        // A recycled holder still carries the listener from its previous bind, so clearing first
        // leaves exactly one page-change listener per pager.
        vpHomeShuf.clearOnPageChangeListeners();
        vpHomeShuf.setAdapter(mShufAdapter);
        vpHomeShuf.addOnPageChangeListener(mShufAdapter);
        // Keeps up to five pages on each side of the current one built, so nearby carousel pages
        // are not recreated while paging.
        vpHomeShuf.setOffscreenPageLimit(5);
        RelativeLayout rl = holder.rl;
        // Forwards every touch on the surrounding layout to the pager, so a swipe anywhere in that
        // area turns pages; the pager's own result decides whether the event is consumed.
        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                return vpHomeShuf.dispatchTouchEvent(e);
            }
        });

        // One animation instance loaded from shop_left_alpha runs on both arrow images, so they
        // animate together.
        AnimationSet alphaAnimation2 = (AnimationSet) AnimationUtils
                .loadAnimation(mContext, R.anim.shop_left_alpha);
        holder.ivLeft.startAnimation(alphaAnimation2);
        holder.ivRight.startAnimation(alphaAnimation2);

        // With no goods list the carousel stays empty and this bind sets no arrow listeners.
        if(bean.getGoodsBeans()!=null){
            for (int i = 0; i < bean.getGoodsBeans().size(); i++) {
                View root = LayoutInflater.from(mContext).inflate(R.layout.item_taobaoshop_goods_grid,null);
                // The padding comes from static values on HomeShufAdapter, so every page gets the
                // same inset.
                root.setPadding(HomeShufAdapter.sWidthPadding,HomeShufAdapter.sHeightPadding,HomeShufAdapter.sWidthPadding,HomeShufAdapter.sHeightPadding);

                ImageView iv = (ImageView) root.findViewById(R.id.item_goods_url);
                ComApp.displayImg(mContext,bean.getGoodsBeans().get(i).Pic,R.drawable.bg_default_iv,iv);
                TextView tvTitle = (TextView) root.findViewById(R.id.item_goods_title);
                TextView tvPrice = (TextView) root.findViewById(R.id.item_goods_price);
                TextView tvDiscount = (TextView) root.findViewById(R.id.item_goods_discount);
                TextView tvSell = (TextView) root.findViewById(R.id.item_goods_salenum);
                tvTitle.setText(bean.getGoodsBeans().get(i).Title);
                tvPrice.setText("￥"+bean.getGoodsBeans().get(i).Money);
                tvDiscount.setText("￥"+bean.getGoodsBeans().get(i).Discount);
                tvSell.setText(bean.getGoodsBeans().get(i).SalesVolume+"人付款");

                // Captured on each iteration so every page's click returns its own goods item
                // rather than the last one in the loop.
                final GoodsBean bean1 = bean.getGoodsBeans().get(i);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // position identifies the category row, and bean1 identifies which
                            // good in that row's carousel was tapped.
                            mListener.onItemClicked(position,bean1);
                        }
                    }
                });


                mShufImages.add(root);
            }
            mShufAdapter.notifyDataSetChanged(); //刷新
            // The carousel opens on index 1, the second page, rather than the first.
            vpHomeShuf.setCurrentItem(1); //设置当前页


            holder.ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps back one page; ViewPager clamps the target to its page range, so on
                    // page 0 it stays put.
                    vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem()-1);
                }
            });
            holder.ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps forward one page, clamped at the last page in the same way.
                    vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem()+1);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public TaobaoCategoryBean getItem(int position) {
        return mDatas.get(position);
    }

    public List<TaobaoCategoryBean> getmDatas() {
        return mDatas;
    }

    /**
     * Finds the row's pager, touch area, two pictures and two arrows once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewPager vpHomeShuf;
        RelativeLayout rl;
        ImageView v1,v2,ivLeft, ivRight;
        public ViewHolder(View itemView) {
            super(itemView);
            vpHomeShuf = (ViewPager) itemView.findViewById(R.id.vp_home_shuf);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl_home_shuf);
            v1 = (ImageView) itemView.findViewById(R.id.iv_rec_goods_top);
            v2 = (ImageView) itemView.findViewById(R.id.iv_rec_goods_middle);
            ivLeft = (ImageView) itemView.findViewById(R.id.item_taobao_go_left);
            ivRight = (ImageView) itemView.findViewById(R.id.item_taobao_go_right);

        }
    }

    /**
     * Passes both the row position and the tapped GoodsBean, because one row holds many goods.
     */
    public interface OnItemClickListener {
        void onItemClicked(int position,GoodsBean goodsBean);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
