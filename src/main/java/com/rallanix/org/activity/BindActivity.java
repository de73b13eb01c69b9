/*
 * Binds a phone number to the account in two steps. The code button requests a verification code
 * for an 11-character number and starts a 60-second countdown. The confirm button sends the number
 * and password to BindPresenter only when the typed code equals the code the presenter returned
 * and the number is unchanged since the request. BindPresenter answers through
 * onGetVerficationResult, which stores the code, and onGetUserResult, which saves the returned
 * LoginBean through DaoHelper and closes the screen on success.
 */
package com.rallanix.org.activity;

import android.os.Bundle;
import android.text.TextUtils;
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

public class BindActivity extends BaseActivity<IBindView, BindPresenter> implements View.OnClickListener, IBindView {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.bind_edt_account)
    EditText bindEdtAccount;
    @BindView(R.id.bind_edt_pwd)
    EditText bindEdtPwd;
    @BindView(R.id.bind_btn_verfication)
    CountDownButton bindBtnVerfication;
    @BindView(R.id.bind_tv_sure_bind)
    TextView bindTvSureBind;
    @BindView(R.id.bind_edt_verfication)
    EditText bindEdtVerfication;
    /**
     * Stays null until a successful code reply arrives, and the comparison against it happens on
     * the client.
     */
    String verficationCode;
    String verficationPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("绑定手机账号");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        bindBtnVerfication.setOnClickListener(this);
        bindTvSureBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.bind_btn_verfication:
                // The length check counts any characters, not only digits.
                if (bindEdtAccount.getText().length() != 11) {
                    showToast("请输入正确的手机号码");
                } else {
                    // Resetting the stored code means a code fetched for an earlier number cannot
                    // match after a new request.
                    verficationCode = null;
                    verficationPhone = bindEdtAccount.getText().toString();
                    // The countdown lasts 60 × 1000 = 60000 ms.
                    bindBtnVerfication.startCountDown(60 * 1000, null);
                    showProgressBar("获取验证码中...");
                    mPresenter.getVerficationResult(bindEdtAccount.getText().toString());
                }
                break;
            case R.id.bind_tv_sure_bind:
                if (bindEdtAccount.getText().length() != 11 || TextUtils.isEmpty(bindEdtPwd.getText().toString())) {
                    showToast("请检查输入的手机号码或者密码是否为空");
                } else {
                    // If no reply has arrived, verficationCode is null, equals(null) is false, and
                    // the mismatch toast appears. Editing the number after requesting the code
                    // also fails the second check.
                    if (bindEdtVerfication.getText().toString().trim().equals(verficationCode)
                            && bindEdtAccount.getText().toString().equals(verficationPhone)) {
                        mPresenter.getBind(bindEdtAccount.getText().toString(), bindEdtPwd.getText().toString());
                    } else {
                        showToast("验证码不匹配");
                    }

                }
                break;
        }
    }

    @Override
    protected BindPresenter createPresenter() {
        return new BindPresenter();
    }


    @Override
    public void onGetVerficationResult(boolean isSuccess, String msg, String veriString) {
        dimissProgressBar();
        if (isSuccess) {
            // The returned code is kept for the comparison made when the confirm button is
            // pressed.
            verficationCode = veriString;
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetUserResult(boolean isSuccess, String msg, LoginBean loginBean) {
        // The message is shown on both outcomes; no progress dialog is opened for the bind call,
        // so none is dismissed here.
        showToast(msg);
        if (isSuccess) {
            DaoHelper.getInstance().setLoginBean(loginBean);
            finish();
        }
    }
}
