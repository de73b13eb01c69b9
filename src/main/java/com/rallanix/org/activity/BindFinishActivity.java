/*
 * Shows the result of an account authorization. It reads a type, an image url and a nickname from
 * the starting intent and displays them under a toolbar, where the back icon is the only action.
 */
package com.rallanix.org.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.telrotro.andbase.widget.CircleImageView;
import com.rallanix.org.R;

public class BindFinishActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.iv_person_avatar)
    CircleImageView ivPersonAvatar;
    @BindView(R.id.iv_person_nick)
    TextView ivPersonNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_finish);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        // Types 1, 2 and 3 each choose one of three fixed titles. Any other value, including the
        // -1 default used when the extra is missing, leaves the title as the layout sets it.
        switch (getIntent().getIntExtra("type",-1)){
            case 1:
                tvTitle.setText("淘宝授权");
                break;
            case 2:
                tvTitle.setText("微信授权");
                break;
            case 3:
                tvTitle.setText("QQ授权");
                break;
        }
        // The avatar is loaded from the url extra, with bg_default_iv passed as the default image;
        // the loading itself is done by ComApp.displayImg.
        ComApp.displayImg(this,getIntent().getStringExtra("url"),R.drawable.bg_default_iv,ivPersonAvatar);
        // If the nick extra is missing, getStringExtra returns null, and that null is passed
        // straight to setText.
        ivPersonNick.setText(getIntent().getStringExtra("nick"));
    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view given this listener, so the switch has a single case.
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }
}
