/*
 * Shows the stored cart as a swipeable list where the user can check beans one at a time or all at
 * once, change counts, delete beans and go on to OrderActivity. The beans are loaded once from
 * DaoHelper into mcommBeans, and the adapter rows, the row listeners, the select-all toggle and
 * caluTotal all read and change that one list. Every change to a check flag, count or list length
 * is followed by caluTotal. caluTotal refreshes the checkout label and the total, and stores the
 * checked beans as the selection. isAllCheck records whether the cart counts as fully checked and
 * decides which way the select-all toggle goes.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.R;
import com.rallanix.org.adapter.CommonRecyclerViewAdapter;
import com.rallanix.org.adapter.CommonRecyclerViewHolder;
import com.rallanix.org.utils.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.cart_selt_root)
    LinearLayout cartSeltRoot;
    @BindView(R.id.rc_cart_mall)
    RecyclerView rcShopGoods;
    /**
     * Built in initRecView. The select-all click uses it to redraw every row after changing the
     * check flags.
     */
    CommonRecyclerViewAdapter<CartBean> adapter2;
    /**
     * Replaced in initRecView by the list read from storage. This is the list the adapter is
     * given, so edits made here show up after notifyDataSetChanged.
     */
    List<CartBean> mcommBeans = new ArrayList<>();
    @BindView(R.id.cart_selt_iv)
    ImageView cartSeltIv;

    /**
     * Starts false. It is set by updateSelectAll and by the select-all click, and that click reads
     * it to choose between checking and unchecking every bean.
     */
    private boolean isAllCheck = false;
    @BindView(R.id.tv_cart_total)
    TextView tvCartTotal;
    @BindView(R.id.tv_cart_sure)
    TextView tvCartSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Must follow setContentView so the bound fields are found in the inflated layout, since
        // every later line uses them.
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("购物车");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        cartSeltRoot.setOnClickListener(this);
        tvCartSure.setOnClickListener(this);

        // Runs after the views are bound because it ends with caluTotal, which writes into
        // tvCartSure and tvCartTotal.
        initRecView();
    }

    private void initRecView() {
        // This list is what the adapter shows and what the delete handler writes back to storage.
        mcommBeans = DaoHelper.getInstance().getCartBeansFromSp();
        rcShopGoods.setLayoutManager(new LinearLayoutManager(this));
        rcShopGoods.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        rcShopGoods.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter2 = new CommonRecyclerViewAdapter<CartBean>(this, mcommBeans) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_cart;
            }

            @Override
            public void convert(CommonRecyclerViewHolder h, final CartBean commBean, final int position) {
                h.setText(R.id.item_tv_cart_title, commBean.getTitle());
                h.setText(R.id.item_tv_cart_desc, commBean.getDsr());
                h.setText(R.id.item_tv_cart_catory, commBean.getCategory());
                h.setText(R.id.item_tv_cart_catory2, commBean.getCategory2());
                h.setText(R.id.item_tv_cart_money, "￥" + commBean.getPrice());
                // The minus and plus handlers parse this text back into an int, so it must stay a
                // plain integer.
                h.setText(R.id.item_tv_cart_num, commBean.getNum() + "");
                if (commBean.isCheck()) {
                    h.setImage(R.id.item_cart_selt_iv, R.drawable.ic_cart_selct_press);
                } else {
                    h.setImage(R.id.item_cart_selt_iv, R.drawable.ic_cart_selct_normal);
                }
                ComApp.displayImg(CartActivity.this, commBean.getPic(), R.drawable.bg_default_iv, (ImageView) h.getView(R.id.item_cart_iv));

                ((LinearLayout) h.getView(R.id.item_root)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag, then updateSelectAll keeps the select-all icon in step.
                        // The full redraw repaints this row's check icon, and caluTotal recounts.
                        if (commBean.isCheck())
                            commBean.setCheck(false);
                        else commBean.setCheck(true);

                        updateSelectAll();
                        notifyDataSetChanged();
                        caluTotal();
                    }
                });
                ((Button) h.getView(R.id.item_cart_delete)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the captured position. The following notifyDataSetChanged
                        // rebinds every row, so the other listeners get their new positions.
                        mcommBeans.remove(position);
                        // Deleting can change the select-all state. For example, with one checked
                        // and one unchecked bean, deleting the unchecked one turns select-all on.
                        updateSelectAll();
                        // Writes the shortened list back at once, so the stored cart matches the
                        // list shown, and recounts the total, the checkout count and the stored
                        // selection without the deleted bean.
                        DaoHelper.getInstance().saveCartBeansToSp(mcommBeans);
                        notifyDataSetChanged();
                        caluTotal();
                    }
                });
                final TextView tvNum = (TextView) h.getView(R.id.item_tv_cart_num);

                tvNum.setText(commBean.getNum() + "");
                ImageView ivDel = (ImageView) h.getView(R.id.item_iv_cart_del);
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the current count from the row's text, not from the bean.
                        int num = Integer.valueOf(tvNum.getText().toString());
                        // Counts never go below 1. For example, 3 becomes 2, but 1 stays 1 and is
                        // stored as 1 again.
                        if (num > 1) {
                            num--;
                            tvNum.setText(num + "");
                        }
                        // Only the in-memory bean changes here. The count reaches storage only
                        // through caluTotal's selection save, and only while the bean is checked.
                        mcommBeans.get(position).setNum(num);
                        caluTotal();
                    }
                });
                ImageView ivAdd = (ImageView) h.getView(R.id.item_iv_cart_add);
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num = Integer.valueOf(tvNum.getText().toString());
                        // There is no upper limit, so 2 becomes 3.
                        num++;
                        tvNum.setText(num + "");
                        mcommBeans.get(position).setNum(num);
                        caluTotal();
                    }
                });
            }
        };
        rcShopGoods.setAdapter(adapter2);
        // Sets the label and total for any beans that were already checked in storage.
        caluTotal();
    }

    /**
     * The select-all flag and icon are set only when the cart holds beans and none is left
     * unchecked.
     */
    private void updateSelectAll() {
        isAllCheck = !mcommBeans.isEmpty();
        for (int i = 0; i < mcommBeans.size(); i++) {
            if (!mcommBeans.get(i).isCheck()) {
                isAllCheck = false;
            }
        }
        cartSeltIv.setImageResource(isAllCheck ? R.drawable.ic_cart_selct_press : R.drawable.ic_cart_selct_normal);
    }

    /**
     * Counts the checked beans for the checkout label, then sums price times count over them,
     * stores them as the selection and shows the total. For example, checked beans priced "12.5"
     * with count 2 and "3" with count 1 give "结算(2)" and "￥28.0". Each price is a string parsed by
     * Double.valueOf, so a non-numeric price throws NumberFormatException.
     */
    private void caluTotal() {

        List<CartBean> cartBeans = new ArrayList<>();
        int buyNum = 0;
        Double buyPrice = 0.0;
        for (int i = 0; i < mcommBeans.size(); i++) {
            if (mcommBeans.get(i).isCheck())
                buyNum++;
        }
        // When no bean is checked the label carries no count.
        if (buyNum == 0)
            tvCartSure.setText("结算");
        else tvCartSure.setText("结算(" + buyNum + ")");

        for (int i = 0; i < mcommBeans.size(); i++) {
            if (mcommBeans.get(i).isCheck()) {
                buyPrice = buyPrice + (Double.valueOf(mcommBeans.get(i).getPrice()) * mcommBeans.get(i).getNum());
                cartBeans.add(mcommBeans.get(i));
            }

        }
        // Saves even when no bean is checked, so the stored selection is then replaced by an empty
        // list.
        DaoHelper.getInstance().saveCartBeansSelctToSp(cartBeans);
        // rounded to two decimal places
        tvCartTotal.setText("￥" + (Math.round(buyPrice * 100) / 100d));
    }


    @Override
    public void onClick(View v) {
        // Handles the back icon, the select-all row and the checkout button, which are the three
        // views given this listener in onCreate.
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.cart_selt_root:
                // The direction comes from the flag, not from the beans. On an empty cart this
                // still flips the flag and the icon even though there is nothing to check.
                if (isAllCheck) {
                    isAllCheck = false;
                    cartSeltIv.setImageResource(R.drawable.ic_cart_selct_normal);
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        mcommBeans.get(i).setCheck(false);
                    }
                } else {
                    isAllCheck = true;
                    cartSeltIv.setImageResource(R.drawable.ic_cart_selct_press);
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        mcommBeans.get(i).setCheck(true);
                    }
                }
                // Redraws every row so each check icon follows the new flags.
                adapter2.notifyDataSetChanged();
                caluTotal();
                break;
            case R.id.tv_cart_sure:
                // Passes no extras. The checked beans are the ones caluTotal last stored.
                startActivity(new Intent(this, OrderActivity.class));
                break;
        }
    }
}
