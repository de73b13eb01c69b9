/*
 * Shows a static store-info screen whose two labels each ask for confirmation and then open the
 * dialer with a fixed number. onCreate binds the views with ButterKnife, styles the toolbar, and
 * routes the back icon and both labels to onClick, which picks an action by view id.
 */
package com.rallanix.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallanix.org.R;
import com.rallanix.org.utils.MyDialog;

/**
 * Uses BaseActivity without type arguments and declares no presenter here.
 */
public class TravleInfoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;

    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.iv_travle_info_tel_tv)
    TextView ivTravleInfoTelTv;
    @BindView(R.id.tv_dial_info)
    TextView tvDialInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_info);
        // Must follow setContentView, since binding looks up views in the content just set.
        ButterKnife.bind(this);

        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("门店信息");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));


        ivTravleInfoTelTv.setOnClickListener(this);
        tvDialInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.tv_dial_info:
                new MyDialog(this).showCommonDialog("提示","是否拨打电话010-12345678?"
                        ,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL only fills in the number; the user still starts the
                                // call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "010-12345678"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                break;
            // Same confirm-then-dial flow as the label above, with a different number.
            case R.id.iv_travle_info_tel_tv:
                new MyDialog(this).showCommonDialog("提示","是否拨打电话13800000000?"
                        ,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "13800000000"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                break;
        }
    }
}
