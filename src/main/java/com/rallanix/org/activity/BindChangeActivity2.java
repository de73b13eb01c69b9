/*
 * Runs the second step of changing the bound phone number. The user types a new number, requests a
 * verification code for it, then confirms, and the confirmation asks BindPresenter to bind that
 * number. verficationCode and verficationPhone tie the code to the number it was requested for:
 * the request click sets both, onGetVerficationResult fills in the code, and the confirm click
 * checks both before calling getBind. A successful bind result replaces the stored login bean and
 * moves on to MainActivity.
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

import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.widget.CountDownButton;
import com.rallanix.org.R;
import com.rallanix.org.presenters.BindPresenter;
import com.rallanix.org.views.IBindView;

public class BindChangeActivity2 extends BaseActivity<IBindView, BindPresenter> implements View.OnClickListener,IBindView{

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.bindchang2_tv_account)
    EditText bindchang2TvAccount;
    @BindView(R.id.bindchange2_edt_verfication)
    EditText bindchange2EdtVerfication;
    @BindView(R.id.bindchange2_btn_verfication)
    CountDownButton bindchange2BtnVerfication;
    @BindView(R.id.bindchange2_tv_sure)
    TextView bindchange2TvSure;

    /**
     * Reset to null on each new request, so a code received for an earlier request cannot be used
     * while a new one is pending.
     */
    String verficationCode;
    /**
     * Holds the number the current code was requested for. The confirm check compares it with the
     * edit text, so editing the number after requesting a code makes confirmation fail.
     */
    String verficationPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_change2);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("更换手机账号");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        bindchange2BtnVerfication.setOnClickListener(this);
        bindchange2TvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.bindchange2_btn_verfication:
                // Only the length is checked. A 10- or 12-character entry is rejected here, while
                // any 11 characters pass, digits or not.
                if(bindchang2TvAccount.getText().length()!=11){
                    showToast("请输入正确的手机号码");
                    return;
                }
                verficationCode = null;
                verficationPhone = bindchang2TvAccount.getText().toString();
                // Receives the same 60000 argument as the first step, but only after the length
                // check has passed.
                bindchange2BtnVerfication.startCountDown(600*100,null);
                showProgressBar("获取验证码中...");
                mPresenter.getVerficationResult(bindchang2TvAccount.getText().toString());
                break;
            case R.id.bindchange2_tv_sure:
                // Both conditions must hold. While verficationCode is null the equals call is
                // false, so confirming before a successful callback shows the mismatch toast.
                if(bindchange2EdtVerfication.getText().toString().trim().equals(verficationCode)
                        && bindchang2TvAccount.getText().toString().equals(verficationPhone)){
                    mPresenter.getBind(bindchang2TvAccount.getText().toString(),"");
                }else{
                    showToast("验证码不匹配");
                }
                break;
        }
    }

    @Override
    protected BindPresenter createPresenter() {
        return new BindPresenter();
    }


    @Override
    public void onGetVerficationResult(boolean isSuccess, String msg, String num) {
        dimissProgressBar();
        if(isSuccess){
            verficationCode = num;
        }else{
            showToast(msg);
        }
    }

    @Override
    public void onGetUserResult(boolean isSuccess, String msg, LoginBean loginBean) {
        // The message is shown for both outcomes. On failure the screen stays open and the user
        // can request a code or confirm again.
        showToast(msg);
        if (isSuccess) {
            // The returned bean replaces the stored login before the activity switch. finish then
            // closes only this screen.
            DaoHelper.getInstance().setLoginBean(loginBean);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
