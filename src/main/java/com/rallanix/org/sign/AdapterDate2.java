/*
 * Backs a month grid of prices. Like the sign calendar, it pads the start with zero-day cells for
 * the weekday of the 1st, then adds one cell per day. It keeps a parallel list of TickerPriceBean,
 * whose Sale_Price is shown under each day. index holds the padding count, so position + 1 - index
 * gives the day of month. A cell click reports its prices, I_Start and whether the day is today or
 * later to the OnSignedSuccess listener. setStatus replaces the price list and padding count
 * together and redraws.
 */
package com.rallanix.org.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.TickerPriceBean;
import com.rallanix.org.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterDate2 extends BaseAdapter {

    private List<Integer> days = new ArrayList<>();
    private List<TickerPriceBean> status = new ArrayList<>();
    private Context context;
    private OnSignedSuccess onSignedSuccess;
    /**
     * Number of leading blank cells: the constructor counts them and setStatus may overwrite the
     * value. The click handler uses it to turn a position into a day of month.
     */
    int index;

    public AdapterDate2(Context context) {
        this.context = context;
        int maxDay = DateUtil.getCurrentMonthLastDay();
        //本月第一天的星期
        for (int i = 0; i < DateUtil.getFirstDayOfMonth() - 1; i++) {
            days.add(0);
            ++index;
            // Every cell, blank or not, starts with the same placeholder sale text that the click
            // handler compares against.
            status.add(new TickerPriceBean("已售完", "", ""));
        }

        for (int i = 0; i < maxDay; i++) {
            days.add(i + 1);
            status.add(new TickerPriceBean("已售完", "", ""));
        }

    }


    /**
     * status must line up with days position by position, and index must equal the blank count, or
     * clicks map to the wrong day.
     */
    public void setStatus(List<TickerPriceBean> status, int index) {
        this.status = status;
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_travle_date, null);
            viewHolder = new ViewHolder();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvDay = (TextView) view.findViewById(R.id.tvday);
        viewHolder.tvPrice = (TextView) view.findViewById(R.id.tvPrice);

        viewHolder.rlItem = (LinearLayout) view.findViewById(R.id.rlItem_root);


        viewHolder.tvDay.setText(days.get(position) + "");

        // Blank cells also get a price text, but their rlItem is hidden below.
        viewHolder.tvPrice.setText(status.get(position).Sale_Price);
        if (days.get(position) == 0) {
            viewHolder.rlItem.setVisibility(View.GONE);
        } else {
            viewHolder.rlItem.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with 3 blank cells, position 12 is day 12 + 1 - 3 = 10. On the 15th
                // that is in the past, so isFuture is false; today itself counts as future because
                // the test is strictly less than.
                boolean isFuture = true;
                //是否是未来时间
                if (position + 1 - index < DateUtil.getCurrentDay()) {
                    isFuture = false;
                } else {
                    isFuture = true;
                }
                if (isFuture) {
                    // For today and later, the listener fires only when the sale price is not the
                    // placeholder. Past days reach a set listener whatever their price, with
                    // isFuture false so it can tell them apart.
                    if (onSignedSuccess != null && !status.get(position).Sale_Price.equals("已售完")) {
                        onSignedSuccess.OnSignedSuccess(status.get(position).Sale_Price, status.get(position).Supply_Price, status.get(position).I_Start, isFuture);
                    }
                } else {
                    if (onSignedSuccess != null) {
                        onSignedSuccess.OnSignedSuccess(status.get(position).Sale_Price, status.get(position).Supply_Price, status.get(position).I_Start, isFuture);
                    }
                }


            }
        });
        return view;
    }

    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess) {
        this.onSignedSuccess = onSignedSuccess;
    }

    class ViewHolder {
        TextView tvDay;
        TextView tvPrice;
        LinearLayout rlItem;
    }
}
