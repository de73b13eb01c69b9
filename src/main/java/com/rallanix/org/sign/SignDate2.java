package com.rallanix.org.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 出行日期日历: 和 SignDate 同样的年月、星期和本月格子, 格子用 AdapterDate2 (每天带价格, 可点选)。
 */
public class SignDate2 extends LinearLayout {

    private AdapterDate2 adapterDate;

    public SignDate2(Context context) {
        super(context);
        init();
    }

    public SignDate2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignDate2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        addView(SignDate.createTitle(getContext()));
        addView(SignDate.createWeekRow(getContext()));

        SignDate.InnerGridView gvDate = new SignDate.InnerGridView(getContext());
        gvDate.setNumColumns(7);
        adapterDate = new AdapterDate2(getContext());
        gvDate.setAdapter(adapterDate);
        addView(gvDate, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The grid's adapter. Callers set the prices and the click listener through it.
     */
    public AdapterDate2 getAdapterDate() {
        return adapterDate;
    }
}
