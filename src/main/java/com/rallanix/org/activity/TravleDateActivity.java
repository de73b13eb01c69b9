/*
 * Lets the user pick a travel date from a one-month calendar of ticket prices and returns the
 * chosen price and date to the caller. onCreate reads the travlebean and travleTickerBean extras
 * and asks the presenter for prices by Sid and Pid. The prices come back through
 * onGetTravlePriceBean, which builds one cell per calendar slot of the current month and hands
 * them to the SignDate2 adapter. Picking a day fires OnSignedSuccess, which either shows a toast
 * or finishes with RESULT_OK and the price and date extras.
 */
package com.rallanix.org.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.TickerPriceBean;
import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.bean.TravleTickerBean;
import com.rallanix.org.R;
import com.rallanix.org.presenters.TravleDetailPresenter;
import com.rallanix.org.sign.DateUtil;
import com.rallanix.org.sign.OnSignedSuccess;
import com.rallanix.org.sign.SignDate2;
import com.rallanix.org.views.ITravleDetailView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TravleDateActivity extends BaseActivity<ITravleDetailView, TravleDetailPresenter> implements View.OnClickListener, ITravleDetailView {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView comresToolbarTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.fg_travle_date)
    SignDate2 fgTravleDate;

    /**
     * Both beans come from intent extras and must be present, because their Sid and Pid are read
     * immediately.
     */
    TravleBean travleBean;
    TravleTickerBean travleTickerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_date);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(Color.parseColor("#ffb667"));
        comresToolbarLayoutView.setBackgroundColor(Color.parseColor("#ffb667"));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        comresToolbarTitle.setText("出行日期");
        comresToolbarTitle.setTextColor(getResources().getColor(R.color.comres_white));
        travleBean = (TravleBean) getIntent().getSerializableExtra("travlebean");
        travleTickerBean = (TravleTickerBean) getIntent().getSerializableExtra("travleTickerBean");
        // The price list arrives later through onGetTravlePriceBean, not as a return value.
        mPresenter.getTravleTickerPrice(travleBean.Sid, travleTickerBean.Pid);

        fgTravleDate.getAdapterDate().setOnSignedSuccess(new OnSignedSuccess() {
            @Override
            public void OnSignedSuccess(String Sale_Price, String Supply_price, String date, boolean isOk) {
                // When isOk is false the screen stays open after the toast.
                if (!isOk) {
                    showToast("请选择正确的出行日期");
                } else {
                    // Returns the launching intent with the yen sign stripped, so a price of ￥120
                    // is sent back as 120.
                    setResult(Activity.RESULT_OK, getIntent().putExtra("Sale_Price", Sale_Price.replace("￥", ""))
                            .putExtra("Supply_price", Supply_price.replace("￥", "")).putExtra("date", date));
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                // Back also reports RESULT_OK but carries no price or date extras, so callers have
                // to check for those extras.
                setResult(Activity.RESULT_OK);
                finish();
                break;

        }
    }

    @Override
    protected TravleDetailPresenter createPresenter() {
        return new TravleDetailPresenter();
    }


    @Override
    public void onGetTravleTickeBean(List<TravleTickerBean> travleTickerBeans, boolean isSuccess, String msg) {

    }

    @Override
    public void onGetTravlePriceBean(List<TickerPriceBean> tickerPriceBeans, boolean isSuccess, String msg) {
        // On failure the message is shown; on success with a null or empty list, the calendar is
        // left unchanged.
        if (isSuccess) {
            if (tickerPriceBeans != null && tickerPriceBeans.size() > 0) {
                List<TickerPriceBean> datas = new ArrayList<>();
                List<TickerPriceBean> mDatas = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                // The year is kept as a string so it can be compared with the first four
                // characters of I_Start.
                String year = calendar.get(Calendar.YEAR) + "";
                int month = calendar.get(Calendar.MONTH) + 1;
                for (int i = 0; i < tickerPriceBeans.size(); i++) {
                    int month2;
                    // The month comes from characters 5–6 of I_Start, which follows a yyyy-MM-dd
                    // layout. With "07" the leading 0 sends it to character 6, giving 7; with "11"
                    // both characters are read, giving 11.
                    if (Integer.valueOf(tickerPriceBeans.get(i).I_Start.substring(5, 6)) == 0) {
                        month2 = Integer.valueOf(tickerPriceBeans.get(i).I_Start.substring(6, 7));
                    } else {
                        month2 = Integer.valueOf(tickerPriceBeans.get(i).I_Start.substring(5, 7));
                    }

                    // Only prices in the current year and month are kept; all others are dropped.
                    if (year.equals(tickerPriceBeans.get(i).I_Start.substring(0, 4))) {
                        if (month == month2) {
                            mDatas.add(tickerPriceBeans.get(i));
                        }
                    }

                }
                // index counts the leading blank cells, getFirstDayOfMonth() - 1 of them, so that
                // day 1 lands in its weekday column.
                int index = 0;
                for (int i = 0; i < DateUtil.getFirstDayOfMonth() - 1; i++) {
                    index++;
                    datas.add(new TickerPriceBean("已售完", "",""));
                }
                // One placeholder per day of the month, making the list index + maxDay cells long.
                int maxDay = DateUtil.getCurrentMonthLastDay();
                for (int i = 0; i < maxDay; i++) {
                    datas.add(new TickerPriceBean("已售完", "",""));
                }
                for (int i = 0; i < mDatas.size(); i++) {
                    int index2;
                    // The day is read from characters 8–9 in the same way. With index 3 and day
                    // "05", index2 is 5 and cell 3 + 5 - 1 = 7 is replaced: cells 0–2 are blanks,
                    // day 1 is cell 3 and day 5 is cell 7.
                    if (Integer.valueOf(mDatas.get(i).I_Start.substring(8, 9)) == 0) {
                        index2 = Integer.valueOf(mDatas.get(i).I_Start.substring(9, 10));
                    } else {
                        index2 = Integer.valueOf(mDatas.get(i).I_Start.substring(8, 10));
                    }
                    // Remove-then-add at the same position replaces the cell and keeps the list
                    // length. The sale price gains the yen prefix that the selection callback
                    // later strips.
                    datas.remove(index + index2 - 1);
                    datas.add(index + index2 - 1, new TickerPriceBean("￥" + mDatas.get(i).Sale_Price, mDatas.get(i).Supply_Price, mDatas.get(i).I_Start));
                }
                // index is passed so the adapter knows how many leading cells are padding.
                fgTravleDate.getAdapterDate().setStatus(datas, index);
            }
        } else {
            showToast(msg);
        }
    }
}
