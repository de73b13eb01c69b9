/*
 * Runs the first step of changing the bound phone number. It shows the logged-in account's mobile
 * number, asks VerficationPresenter for a verification code for that number, and opens
 * BindChangeActivity2 only when the typed code equals the code the presenter returned. The request
 * click starts the fetch, onGetVerficationResult stores the returned code in verficationCode, and
 * a later click on the next button compares against that field. A successful callback must
 * therefore arrive before the next step can pass.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.widget.CountDownButton;
import com.rallanix.org.R;
import com.rallanix.org.presenters.VerficationPresenter;
import com.rallanix.org.views.IVerficationView;

public class BindChangeActivity extends BaseActivity<IVerficationView, VerficationPresenter> implements View.OnClickListener,IVerficationView{

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.bindchang_tv_account)
    TextView bindchangTvAccount;
    @BindView(R.id.bindchange_edt_verfication)
    EditText bindchangeEdtVerfication;
    @BindView(R.id.bindchange_btn_verfication)
    CountDownButton bindchangeBtnVerfication;
    @BindView(R.id.bindchange_tv_next)
    TextView bindchangeTvNext;

    /**
     * Holds the code from the last successful callback and stays null until then. Because a String
     * never equals null, every click on next before that shows the mismatch toast.
     */
    String verficationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_change);
        // Must follow setContentView, because the bound fields are looked up inside the content
        // view; any use of them before this line would find null.
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("更换手机账号");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        bindchangeBtnVerfication.setOnClickListener(this);
        bindchangeTvNext.setOnClickListener(this);
        // The number comes from the stored login bean, and the code request later reads it back
        // from this TextView rather than from the bean.
        bindchangTvAccount.setText(DaoHelper.getInstance().getLoginBean().Mobile);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.bindchange_btn_verfication:
                // The countdown gets 600*100, which evaluates to 60000. It starts before the
                // request is sent, so it still runs if the request fails.
                bindchangeBtnVerfication.startCountDown(600*100,null);
                showProgressBar("获取验证码中...");
                mPresenter.getVerficationResult(bindchangTvAccount.getText().toString());
                break;
            case R.id.bindchange_tv_next:
                // Trimming lets a typed code with surrounding spaces still match. A failed request
                // does not clear verficationCode, so a code from an earlier successful request
                // still counts here.
                if(bindchangeEdtVerfication.getText().toString().trim().equals(verficationCode)){
                    startActivity(new Intent(BindChangeActivity.this,BindChangeActivity2.class));
                }else{
                    showToast("验证码不匹配");
                }
                break;
        }
    }

    @Override
    public void onGetVerficationResult(boolean isSuccess, String msg, String num) {
        dimissProgressBar();
        if(isSuccess){
            verficationCode = num;
        }else{
            // On failure only the message is shown, and any previously stored code is kept.
            showToast(msg);
        }
    }

    @Override
    protected VerficationPresenter createPresenter() {
        return new VerficationPresenter();
    }
}
