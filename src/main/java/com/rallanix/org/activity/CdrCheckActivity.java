/*
 * Asks CdrPresenter for one record when the screen opens and shows the answer in onGetCrd. On
 * success the three CirclePercentBar views animate to the count, the duration and the amount, and
 * the no-data panel is hidden. On failure only the no-data panel is shown. mPresenter comes from
 * createPresenter.
 */
package com.rallanix.org.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.CdrBean;
import com.rallanix.org.R;
import com.rallanix.org.presenters.CdrPresenter;
import com.rallanix.org.utils.CirclePercentBar;
import com.rallanix.org.views.ICdrView;

public class CdrCheckActivity extends BaseActivity<ICdrView, CdrPresenter> implements View.OnClickListener, ICdrView {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.circle_bar_1)
    CirclePercentBar circleBar1;
    @BindView(R.id.circle_bar_2)
    CirclePercentBar circleBar2;
    @BindView(R.id.circle_bar_3)
    CirclePercentBar circleBar3;
    @BindView(R.id.crd_root)
    LinearLayout crdRoot;
    @BindView(R.id.nodata_crd_root)
    LinearLayout nodataCrdRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdr_check);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("话单查询");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));

        // The only request this screen makes. The layout's own visibility settings decide what
        // shows until onGetCrd runs.
        mPresenter.getCrdCheck();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }

    @Override
    protected CdrPresenter createPresenter() {
        return new CdrPresenter();
    }


    @Override
    public void onGetCrd(CdrBean cdrBean, boolean isSuccess, String msg) {
        // Both branches set both panels, so exactly one of them is visible after a result.
        if (isSuccess) {
            nodataCrdRoot.setVisibility(View.GONE);
            crdRoot.setVisibility(View.VISIBLE);

            // Each field is a string parsed with Float.valueOf, so a non-numeric value throws
            // NumberFormatException. Each bar animates to its value with a DecelerateInterpolator.
            circleBar1.setPercentData(Float.valueOf(cdrBean.Count), new DecelerateInterpolator());
            // seconds shown as minutes
            circleBar2.setPercentData(Float.valueOf(cdrBean.Secound) / 60, new DecelerateInterpolator());
            circleBar3.setPercentData(Float.valueOf(cdrBean.Money), new DecelerateInterpolator());
        } else {
            nodataCrdRoot.setVisibility(View.VISIBLE);
            crdRoot.setVisibility(View.GONE);

        }
    }
}
