/*
 * Backs a month calendar grid. The constructor adds blank cells for the weekdays before the 1st,
 * then one cell per day of the current month. Each cell is paired by index with a SignDateBean
 * that holds status and isCurrent flags. getView reads both lists at the same position: it hides
 * blank cells and picks text colour and background from the flags. setStatus swaps in a new flag
 * list and redraws, so that list must have one entry per cell.
 */
package com.rallanix.org.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.SignDateBean;
import com.rallanix.org.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterDate extends BaseAdapter {

    /**
     * Day number per cell; 0 marks a blank cell before the 1st, which pushes day 1 under its
     * weekday column.
     */
    private List<Integer> days = new ArrayList<>();
    private List<SignDateBean> status = new ArrayList<>();
    private Context context;
    private OnSignedSuccess onSignedSuccess;

    public AdapterDate(Context context) {
        this.context = context;
        // maxDay is the length of this month, e.g. 30, so the grid ends up with the blank count
        // plus 30 cells.
        int maxDay = DateUtil.getCurrentMonthLastDay();
        //本月第一天的星期
        for (int i = 0; i < DateUtil.getFirstDayOfMonth() - 1; i++) {
            // Calendar counts Sunday as 1, so a month starting on a Wednesday (4) gets 3 blank
            // cells before day 1.
            days.add(0);
            status.add(new SignDateBean(false, false));
        }

        for (int i = 0; i < maxDay; i++) {
            days.add(i + 1);
            // Only today's cell starts with isCurrent set; every cell starts with status false.
            if (i + 1 == DateUtil.getCurrentDay())
                status.add(new SignDateBean(false, true));
            else
                status.add(new SignDateBean(false, false));
        }
    }


    /**
     * Replaces the flag list wholesale; getView indexes it by the same position as days, so a
     * shorter list throws IndexOutOfBoundsException for the later cells.
     */
    public void setStatus(List<SignDateBean> status) {
        this.status = status;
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
            view = LayoutInflater.from(context).inflate(R.layout.item_sign_gv, null);
            viewHolder = new ViewHolder();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv = (TextView) view.findViewById(R.id.tvWeek);
        viewHolder.rlItem = (RelativeLayout) view.findViewById(R.id.rlItem);

        // Blank cells still get the text 0, but their rlItem is hidden just below.
        viewHolder.tv.setText(days.get(position) + "");
        if (days.get(position) == 0) {
            viewHolder.rlItem.setVisibility(View.GONE);
        } else {
            viewHolder.rlItem.setVisibility(View.VISIBLE);
        }


        // status takes priority over isCurrent: a cell with status set gets white text on the dot
        // drawable. A current cell without status only gets the dot background, and its text
        // colour is not set here.
        if (status.get(position).status) {
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.comres_white));
            viewHolder.tv.setBackground(context.getResources().getDrawable(R.drawable.ic_news_point));
        } else {
            if (status.get(position).isCurrent) {
                viewHolder.tv.setBackground(context.getResources().getDrawable(R.drawable.ic_news_point));
            } else {
                viewHolder.tv.setTextColor(context.getResources().getColor(R.color.color_text));
                // Recycled views may still carry the dot from another cell, so the background is
                // cleared explicitly.
                viewHolder.tv.setBackground(null);
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess) {
        this.onSignedSuccess = onSignedSuccess;
    }

    class ViewHolder {
        TextView tv;
        RelativeLayout rlItem;
    }
}
