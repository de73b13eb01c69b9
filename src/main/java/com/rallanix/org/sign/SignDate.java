package com.rallanix.org.sign;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 签到日历: 顶部是当前年月, 下面一行星期 (周日开头), 再下面是本月的日期格子 (AdapterDate)。
 */
public class SignDate extends LinearLayout {

    static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private AdapterDate adapterDate;

    public SignDate(Context context) {
        super(context);
        init();
    }

    public SignDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        addView(createTitle(getContext()));
        addView(createWeekRow(getContext()));

        InnerGridView gvDate = new InnerGridView(getContext());
        gvDate.setNumColumns(7);
        adapterDate = new AdapterDate(getContext());
        gvDate.setAdapter(adapterDate);
        addView(gvDate, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The grid's adapter. Callers set the sign-in status through it.
     */
    public AdapterDate getAdapterDate() {
        return adapterDate;
    }

    /**
     * "yyyy年M月" of the current month, centred.
     */
    static TextView createTitle(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView tvYear = new TextView(context);
        tvYear.setText(DateUtil.getCurrentYearAndMonth());
        tvYear.setGravity(Gravity.CENTER);
        tvYear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvYear.setTextColor(Color.parseColor("#333333"));
        int padding = (int) (10 * density);
        tvYear.setPadding(0, padding, 0, padding);
        return tvYear;
    }

    /**
     * One row of seven week-day names, Sunday first, matching the grid columns.
     */
    static LinearLayout createWeekRow(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout llWeek = new LinearLayout(context);
        llWeek.setOrientation(HORIZONTAL);
        for (String week : WEEKS) {
            TextView tv = new TextView(context);
            tv.setText(week);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
            llWeek.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return llWeek;
    }

    /**
     * GridView that takes the height of all its rows, so it shows fully inside a ScrollView.
     */
    static class InnerGridView extends GridView {
        InnerGridView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
}
