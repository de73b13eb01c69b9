/*
 * Shows a monthly sign-in calendar and reward tiers, driven by a presenter through a chain of
 * callbacks. onCreate asks for the rules, onGetSignRuleInfo stores them and asks for the sign
 * result, and onGetSignInfo matches finished activities to rule grades, hides finished tiers,
 * rebuilds the calendar cells from the returned sign times and stores a consecutive-day count in
 * DaoHelper. updateSignInfo reads those DaoHelper counters to show progress or claim buttons. The
 * claim buttons send the activity IDs recorded from the rules. signRuleBeans, calenr, days and
 * status are shared between these steps, so the rules must arrive before sign info is handled.
 */
package com.rallanix.org.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.bean.SignDateBean;
import com.evlaza.library_comres.bean.SignFinishBean;
import com.evlaza.library_comres.bean.SignRuleBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.R;
import com.rallanix.org.presenters.SignPresenter;
import com.rallanix.org.sign.DateUtil;
import com.rallanix.org.sign.SignDate;
import com.rallanix.org.views.ISignView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SignActivity extends BaseActivity<ISignView, SignPresenter> implements View.OnClickListener, ISignView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.fg_sign)
    SignDate fgSign;
    @BindView(R.id.tv_sign_money)
    TextView tvSignMoney;
    @BindView(R.id.iv_sign_money_close2)
    ImageView ivSignMoneyClose2;
    @BindView(R.id.sign_money_rl)
    RelativeLayout signMoneyRl;
    @BindView(R.id.sign_rule_rl)
    RelativeLayout signRuleRl;
    @BindView(R.id.tv_address_save)
    TextView tvAddressSave;
    @BindView(R.id.tv_grade_2_finished)
    TextView tvGrade2Finished;
    @BindView(R.id.ll_grade_2_root)
    LinearLayout llGrade2Root;
    @BindView(R.id.tv_grade_2)
    TextView tvGrade2;
    @BindView(R.id.tv_grade_3_finished)
    TextView tvGrade3Finished;
    @BindView(R.id.ll_grade_3_root)
    LinearLayout llGrade3Root;
    @BindView(R.id.tv_grade_3)
    TextView tvGrade3;
    @BindView(R.id.tv_grade_4_finished)
    TextView tvGrade4Finished;
    @BindView(R.id.ll_grade_4_root)
    LinearLayout llGrade4Root;
    @BindView(R.id.tv_grade_4)
    TextView tvGrade4;
    @BindView(R.id.tv_grade_5_finished)
    TextView tvGrade5Finished;
    @BindView(R.id.ll_grade_5_root)
    LinearLayout llGrade5Root;
    @BindView(R.id.tv_grade_5)
    TextView tvGrade5;
    @BindView(R.id.tv_grade_6_finished)
    TextView tvGrade6Finished;
    @BindView(R.id.ll_grade_6_root)
    LinearLayout llGrade6Root;
    @BindView(R.id.tv_grade_6)
    TextView tvGrade6;
    @BindView(R.id.tv_grade_4_doget)
    TextView tvGrade4Doget;
    @BindView(R.id.tv_grade_5_doget)
    TextView tvGrade5Doget;
    @BindView(R.id.tv_grade_6_doget)
    TextView tvGrade6Doget;
    /**
     * One SignDateBean per calendar cell, leading blank cells included; initSignData clears and
     * refills it, then it is handed to the SignDate adapter.
     */
    List<SignDateBean> status = new ArrayList<>();
    /**
     * Day number per cell, 0 for the leading blanks, filled in step with status.
     */
    private List<Integer> days = new ArrayList();
    /**
     * Day of month of each sign time from the server, in the order returned; initSignData marks
     * these cells as signed.
     */
    private List<Integer> calenr = new ArrayList();
    /**
     * Replaced by the list from onGetSignRuleInfo; its IDs are matched against finished activities
     * and its grades pick the claim IDs.
     */
    private List<SignRuleBean> signRuleBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(Color.parseColor("#1c9c60"));
        comresToolbarLayoutView.setBackgroundColor(Color.parseColor("#1c9c60"));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvRight.setText("签到规则");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        ivSignMoneyClose2.setOnClickListener(this);
        tvAddressSave.setOnClickListener(this);
        tvGrade4Doget.setOnClickListener(this);
        tvGrade5Doget.setOnClickListener(this);
        tvGrade6Doget.setOnClickListener(this);
        // Starts the chain; onGetSignInfo only works once signRuleBeans holds the rules loaded by
        // this request.
        mPresenter.getSignRule();
    }

    @Override
    protected SignPresenter createPresenter() {
        return new SignPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_text:
                signRuleRl.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_sign_money_close2:
                signMoneyRl.setVisibility(View.GONE);
                // Refreshes tier progress from the DaoHelper counters that onGetSignInfo wrote
                // before showing this panel.
                updateSignInfo();
                break;
            case R.id.tv_address_save:
                signRuleRl.setVisibility(View.GONE);
                break;
            case R.id.tv_grade_4_doget:
                // The ID is turned into a String by concatenation; the second argument 1, 2 or 3
                // goes with grade 4, 5 or 6.
                mPresenter.finishSignActivity(activityId4 + "", 1);
                break;
            case R.id.tv_grade_5_doget:
                mPresenter.finishSignActivity(activityId5 + "", 2);
                break;
            case R.id.tv_grade_6_doget:
                mPresenter.finishSignActivity(activityId6 + "", 3);
                break;
            default:
        }
    }

    /**
     * Rule IDs for grades 4, 5 and 6, set in onGetSignInfo and sent when a reward is claimed.
     */
    String activityId4, activityId5, activityId6;

    @Override
    public void onGetSignInfo(SignAllBean signBean, int code, String msg) {
        // Both codes carry data: -4 is handled below as already signed today, 0 as not yet signed;
        // any other code only shows msg.
        if (code == 0 || code == -4) {
            List<SignFinishBean> finishBeans = signBean.Activity;
            List<String> grade = new ArrayList<>();
            // Collects the Grade of every rule whose ID equals a finished activity's ID; a grade
            // can appear more than once, which only repeats the same view changes.
            for (int i = 0; i < finishBeans.size(); i++) {
                for (int j = 0; j < signRuleBeans.size(); j++) {
                    if (finishBeans.get(i).AvtivityID.equals(signRuleBeans.get(j).ID)) {
                        grade.add(signRuleBeans.get(j).Grade);
                    }
                }
            }
            // 活动ID原来只在已有完成的活动时才记下, 第一次领取时发出的是 "null": 改为对每条规则都记下
            for (int j = 0; j < signRuleBeans.size(); j++) {
                // If several rules share a grade, the last one in the list wins.
                switch (signRuleBeans.get(j).Grade) {
                    case "4":
                        activityId4 = signRuleBeans.get(j).ID;
                        break;
                    case "5":
                        activityId5 = signRuleBeans.get(j).ID;
                        break;
                    case "6":
                        activityId6 = signRuleBeans.get(j).ID;
                        break;
                    default:
                }
            }
            // Each finished grade hides its progress row and shows its finished label; grades 4 to
            // 6 also hide their claim button.
            for (int i = 0; i < grade.size(); i++) {
                switch (grade.get(i)) {
                    case "2":
                        llGrade2Root.setVisibility(View.GONE);
                        tvGrade2.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        llGrade3Root.setVisibility(View.GONE);
                        tvGrade3.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        llGrade4Root.setVisibility(View.GONE);
                        tvGrade4.setVisibility(View.VISIBLE);
                        tvGrade4Doget.setVisibility(View.GONE);
                        break;
                    case "5":
                        llGrade5Root.setVisibility(View.GONE);
                        tvGrade5.setVisibility(View.VISIBLE);
                        tvGrade5Doget.setVisibility(View.GONE);
                        break;
                    case "6":
                        llGrade6Root.setVisibility(View.GONE);
                        tvGrade6.setVisibility(View.VISIBLE);
                        tvGrade6Doget.setVisibility(View.GONE);
                        break;
                    default:
                }
            }
            if (code == -4) {
                //刷新连续签到状态
                updateSignInfo();
                signMoneyRl.setVisibility(View.GONE);
                //已签到
                calenr.clear();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                for (int i = 0; i < signBean.Info.size(); i++) {
                    // Characters 6 to 18 are parsed as a millisecond time; after formatting as
                    // yyyy-MM-dd HH:mm, characters 8 and 9 are the day of month, so "07" becomes
                    // 7.
                    calenr.add(Integer.valueOf(df.format(Long.valueOf(signBean.Info.get(i).Time.substring(6, 19))).substring(8, 10)));
                }
                //去掉当天的数据
                calenr.remove(0);
                initSignData(true);
                fgSign.getAdapterDate().setStatus(status);
            } else {
                // The reward panel is shown only when today is not yet signed.
                signMoneyRl.setVisibility(View.VISIBLE);
                //未签到
                calenr.clear();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                for (int i = 0; i < signBean.Info.size(); i++) {
                    calenr.add(Integer.valueOf(df.format(Long.valueOf(signBean.Info.get(i).Time.substring(6, 19))).substring(8, 10)));
                }
                initSignData(false);
                fgSign.getAdapterDate().setStatus(status);
                // Counts the run of consecutive days at the head of calenr: it starts at 1 and
                // grows while each day is exactly one less than the one before. With [10, 9, 8, 5]
                // the loop stops at 8 to 5, so num is 3; a month change such as 1 then 31 also
                // ends the run.
                int num = 1;
                for (int i = 0; i < calenr.size() - 1; i++) {
                    if (calenr.get(i) - calenr.get(i + 1) == 1) {
                        num++;
                    } else {
                        break;
                    }
                }
                //更新签到状态
                DaoHelper.getInstance().setGrade2Finished(num);
                DaoHelper.getInstance().setGrade3Finished(num);
            }

        } else {
            showToast(msg);
        }
    }

    /**
     * For grades 2 and 3, the stored count plus one equal to 7 or 30 marks the tier finished and
     * resets the counter to 0; a counter of 6 gives 6 + 1 == 7. Otherwise, if the tier is not
     * shown as finished, its progress row shows the count.
     */
    private void updateSignInfo() {
        if (DaoHelper.getInstance().getGrade2Finished() + 1 == 7) {
            llGrade2Root.setVisibility(View.GONE);
            tvGrade2.setVisibility(View.VISIBLE);
            DaoHelper.getInstance().setGrade2Finished(0);
        } else if (tvGrade2.getVisibility() == View.GONE) {
            llGrade2Root.setVisibility(View.VISIBLE);
            tvGrade2Finished.setText(DaoHelper.getInstance().getGrade2Finished() + "");
        }
        if (DaoHelper.getInstance().getGrade3Finished() + 1 == 30) {
            llGrade3Root.setVisibility(View.GONE);
            tvGrade3.setVisibility(View.VISIBLE);
            DaoHelper.getInstance().setGrade3Finished(0);
        } else if (tvGrade3.getVisibility() == View.GONE) {
            llGrade3Root.setVisibility(View.VISIBLE);
            tvGrade3Finished.setText(DaoHelper.getInstance().getGrade3Finished() + "");
        }
        // Grades 4 and 5 are only touched while not marked finished; counts of at least 5 or 30
        // swap the progress row for the claim button. This class only reads these two counters.
        if (tvGrade4.getVisibility() == View.GONE) {
            if (DaoHelper.getInstance().getGrade4Finished() >= 5) {
                llGrade4Root.setVisibility(View.GONE);
                tvGrade4Doget.setVisibility(View.VISIBLE);
            } else {
                //未领取
                llGrade4Root.setVisibility(View.VISIBLE);
                tvGrade4Doget.setVisibility(View.GONE);
                tvGrade4Finished.setText(DaoHelper.getInstance().getGrade4Finished() + "");
            }
        }
        if (tvGrade5.getVisibility() == View.GONE) {
            if (DaoHelper.getInstance().getGrade5Finished() >= 30) {
                llGrade5Root.setVisibility(View.GONE);
                tvGrade5Doget.setVisibility(View.VISIBLE);
            } else {
                //未领取
                llGrade5Root.setVisibility(View.VISIBLE);
                tvGrade5Doget.setVisibility(View.GONE);
                tvGrade5Finished.setText(DaoHelper.getInstance().getGrade5Finished() + "");
            }
        }
    }

    @Override
    public void onGetSignRuleInfo(List<SignRuleBean> signRuleBean, boolean isSuccess, String msg) {
        // The rules are stored before the sign result is requested, keeping the order
        // onGetSignInfo depends on.
        if (isSuccess) {
            signRuleBeans = signRuleBean;
            mPresenter.getSignResult(2);
        } else {
            showToast(msg);
            // After a failure the toast is shown and the screen closes 500 ms later on the thread
            // that created the Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    @Override
    public void onGetFinishActivityInfo(boolean isSuccess, String msg) {
        // The message is shown either way; only success closes the screen.
        showToast(msg);
        if (isSuccess) {
            finish();
        }
    }

    //初始化签到日历的数据，传入的参数表示今天是否已签到
    private void initSignData(boolean isSignToday) {
        // Builds the grid as getFirstDayOfMonth() - 1 blank cells, then days 1 to maxDay. index
        // counts the blanks, so day d sits at position d + index - 1: with 3 blanks, day 5 is at
        // 7.
        days.clear();
        status.clear();
        int index = 0;
        int maxDay = DateUtil.getCurrentMonthLastDay();
        for (int i = 0; i < DateUtil.getFirstDayOfMonth() - 1; i++) {
            days.add(0);
            status.add(new SignDateBean(false, false));
            index++;
        }
        for (int i = 0; i < maxDay; i++) {
            days.add(i + 1);
            // Today's cell is marked current; its first flag tells whether it is already signed.
            if ((i + 1) == DateUtil.getCurrentDay()) {
                //表示当前日期
                if (isSignToday) {
                    status.add(new SignDateBean(true, true));
                } else {
                    status.add(new SignDateBean(false, true));
                }
            } else {
                status.add(new SignDateBean(false, false));
            }
        }
        // Each signed day replaces its cell with a signed, not current bean; removing then adding
        // at the same position keeps the list size.
        for (int j = 0; j < calenr.size(); j++) {
            status.remove(calenr.get(j) + index - 1);
            status.add(calenr.get(j) + index - 1, new SignDateBean(true, false));
        }
    }
}
