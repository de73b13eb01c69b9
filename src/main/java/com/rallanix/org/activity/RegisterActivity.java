/*
 * Screen that shows the stored phone number and operator and takes a code typed by the user.
 * Tapping login sends one of three requests through the presenter: register, forgot-password
 * reset, or plain login. The choice depends on the register flag in the DaoHelper singleton and
 * the "forgetpwd" intent extra. The callbacks chain onward: a successful register or reset starts
 * a login, and a successful login either goes straight to MainActivity or first fetches banners.
 * All of this state lives in DaoHelper, which is read and updated between the steps.
 */
package com.rallanix.org.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.widget.ClearEditText;
import com.rallanix.org.R;
import com.rallanix.org.presenters.LoginPresenter;
import com.rallanix.org.views.ILoginView;

import java.util.List;

public class RegisterActivity extends BaseActivity<ILoginView,LoginPresenter> implements View.OnClickListener,ILoginView{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_register_phone)
    TextView tvRegisterPhone;
    @BindView(R.id.tv_register_address)
    TextView tvRegisterAddress;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.edt_register_code)
    ClearEditText edtRegisterCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The attribution bean is dereferenced without a check, so it must already be stored
        // before this screen opens. The phone shown here is the value read back from
        // tvRegisterPhone for every request.
        AttributionBean attributionBean=DaoHelper.getInstance().getAttributionBean();
        tvRegisterPhone.setText(attributionBean.getPhone());
        tvRegisterAddress.setText(attributionBean.Operator);
        tvLogin.setOnClickListener(this);
        // Combining the text class with the password variation masks the typed code.
        edtRegisterCode.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_login:
                // The progress bar is shown once per tap. It is dismissed only in a failure branch
                // or just before moving on to MainActivity, so it stays visible across the chained
                // register, login and banner requests.
                showProgressBar("\u767b\u5f55\u4e2d...");
                if (DaoHelper.getInstance().isRegister()){
                    // The flag is cleared once the request succeeds, so every later tap on this
                    // screen takes the login branch.
                    if (getIntent().getBooleanExtra("forgetpwd",false)){//忘记密码是走的这个界面，忘记密码的界面只是重新设置下密码而已
                        // The phone is sent as displayed, while the code has surrounding
                        // whitespace trimmed, e.g. " 1234 " becomes "1234".
                        mPresenter.getForgetPwdResult(tvRegisterPhone.getText().toString(),edtRegisterCode.getText().toString().trim());
                    }else {
                        mPresenter.getRegisterResultByPhone(tvRegisterPhone.getText().toString(),edtRegisterCode.getText().toString().trim());
                    }
                }else {
                    // With the register flag off, the same phone and trimmed code go straight to
                    // login.
                    mPresenter.getLoginResult(tvRegisterPhone.getText().toString(),edtRegisterCode.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void onGetLoginResult(boolean isSuccess, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean) {
         if (isSuccess){//登录成功，跳转首页
             // The login and shop info are stored before either branch, so the banner request and
             // MainActivity can read them.
             DaoHelper.getInstance().setLoginBean(loginBean);
             DaoHelper.getInstance().setShopInfoBean(shopInfoBean);
             // On a first login the progress bar is left up and navigation is postponed until
             // onGetAllBanners.
             if (DaoHelper.getInstance().isFirstLogin()){//是否第一次登录
                 mPresenter.getAllBanner();
             }else {//以前登陆过了，登录成功后直接跳转到首页就行了
                 dimissProgressBar();
                 DaoHelper.getInstance().setIsFirstLogin(false);
                 startActivity(new Intent(this,MainActivity.class).putExtra("fromLogin",true));
                 // RESULT_OK is set before finish so an activity that started this one for a
                 // result receives it.
                 setResult(Activity.RESULT_OK);
                 finish();
             }
         }else {
             dimissProgressBar();
             showToast(msg);
         }
    }

    @Override
    public void onGetRegisterResult(boolean isSuccess, String msg) {
        if (isSuccess){//注册成功，直接让它登录
           // Clearing the flag here makes any retry after a failed login take the login branch,
           // not register again.
           DaoHelper.getInstance().setIsRegister(false);
           // Logs in with the same phone and trimmed code that were just registered.
           mPresenter.getLoginResult(tvRegisterPhone.getText().toString(),edtRegisterCode.getText().toString().trim());
        }else {//注册失败
            dimissProgressBar();
            showToast(msg);
        }
    }

    @Override
    public void onGetForgetPwdResult(boolean isSuccess, String msg) {
        if (isSuccess){//修改密码成功，直接进行登录
            // A successful reset also clears the register flag before logging in with the new
            // code.
            DaoHelper.getInstance().setIsRegister(false);
            mPresenter.getLoginResult(tvRegisterPhone.getText().toString(),edtRegisterCode.getText().toString().trim());
        }else {//修改密码失败
            dimissProgressBar();
           showToast(msg);
        }
    }

    //获取所有广告图
    @Override
    public void onGetAllBanners(List<DialBannerBean> bannerBeanList,boolean isSuccess, String msg) {
         // Both branches below do the same thing: save a non-empty list, clear the first-login
         // flag and open MainActivity. A failed banner fetch therefore never blocks entry to the
         // app.
         dimissProgressBar();
         //不管成功与否，都是跳转到首页
        if (isSuccess){//获取数据成功后重新把数据保存下来
            // A null or empty list skips saveBannersToSp, so DaoHelper is not asked to store an
            // empty banner set.
            if (bannerBeanList!=null&&bannerBeanList.size()>0){
                DaoHelper.getInstance().saveBannersToSp(bannerBeanList);
            }
            DaoHelper.getInstance().setIsFirstLogin(false);
            startActivity(new Intent(this,MainActivity.class).putExtra("fromLogin",true));
            setResult(Activity.RESULT_OK);
            finish();
        }else {//获取数据失败，但有数据时仍然保存下来
            if (bannerBeanList!=null&&bannerBeanList.size()>0){
                DaoHelper.getInstance().saveBannersToSp(bannerBeanList);
            }
            DaoHelper.getInstance().setIsFirstLogin(false);
            startActivity(new Intent(this,MainActivity.class).putExtra("fromLogin",true));
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
