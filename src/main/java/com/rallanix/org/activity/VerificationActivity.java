/*
 * Runs the verification-code step of registration. On open it shows the cached phone number and
 * its city and operator, starts a 60-second countdown on the resend button and asks the presenter
 * to send a code. The presenter returns the code through onGetVerficationResult, which stores it.
 * Continue compares the typed code with the stored one and, on a match, marks registration and
 * opens the register screen. A successful result from that screen closes this one too.
 */
package com.rallanix.org.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.widget.ClearEditText;
import com.telrotro.andbase.widget.CountDownButton;
import com.rallanix.org.R;
import com.rallanix.org.presenters.VerficationPresenter;
import com.rallanix.org.views.IVerficationView;

public class VerificationActivity extends BaseActivity<IVerficationView, VerficationPresenter> implements View.OnClickListener, IVerficationView {

    /**
     * 注册功能
     */
    public static final int REQ_REGISTER = 2;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_verficaion_phone)
    TextView tvVerficaionPhone;
    @BindView(R.id.tv_verficaion_address)
    TextView tvVerficaionAddress;
    @BindView(R.id.verification_code_btn)
    CountDownButton verificationCodeBtn;
    @BindView(R.id.edt_verfication_code)
    ClearEditText edtVerficationCode;
    @BindView(R.id.tv_continue)
    TextView tvContinue;

    private boolean isForgetPwd;
    /**
     * Null until the presenter reports success, so before a code arrives any non-empty input is
     * rejected as not matching.
     */
    String verficationCode;//验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        tvContinue.setOnClickListener(this);
        verificationCodeBtn.setOnClickListener(this);
        // Reads the phone, city and operator cached earlier; the phone shown here is also the
        // number the code is requested for.
        AttributionBean attributionBean = DaoHelper.getInstance().getAttributionBean();//获取手机号、地址等信息
        tvVerficaionPhone.setText(attributionBean.getPhone());
        tvVerficaionAddress.setText(attributionBean.City + " " + attributionBean.Operator);
        verificationCodeBtn.startCountDown(60 * 1000,null);
        showProgressBar("获取验证码中...");
        mPresenter.getVerficationResult(tvVerficaionPhone.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_continue:
                // Blank or whitespace-only input gives the empty message; otherwise the trimmed
                // text must equal the stored code exactly.
                if (!TextUtils.isEmpty(edtVerficationCode.getText().toString().trim())) {
                    if (edtVerficationCode.getText().toString().trim().equals(verficationCode)) {
                        DaoHelper.getInstance().setIsRegister(true);
                        // The "forgetpwd" flag this screen was started with, false if absent, is
                        // passed on to the register screen.
                        startActivityForResult(new Intent(this, RegisterActivity.class).putExtra("forgetpwd",getIntent().getBooleanExtra("forgetpwd",false)), REQ_REGISTER);
                    } else {
                        showToast("验证码不匹配");
                    }
                } else {
                    showToast("验证码不能为空");
                }
                break;
            case R.id.verification_code_btn:
                // Restarts the 60 000 ms countdown and asks for a new code, replacing the stored
                // one when the reply succeeds.
                verificationCodeBtn.startCountDown(60 * 1000,null);
                showProgressBar("获取验证码中...");
                mPresenter.getVerficationResult(tvVerficaionPhone.getText().toString());
                break;
        }
    }

    @Override
    protected VerficationPresenter createPresenter() {
        return new VerficationPresenter();
    }

    @Override
    public void onGetVerficationResult(boolean isSuccess, String msg, String num) {
        // The progress bar shown before each request is dismissed whatever the outcome.
        dimissProgressBar();
        if (isSuccess) {
            verficationCode = num;
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the register screen's success up to whoever started this screen, then closes it
        // so the whole flow ends together.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_REGISTER) {
            //完全注册后，结束注册流程
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
