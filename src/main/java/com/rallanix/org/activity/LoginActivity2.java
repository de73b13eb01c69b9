/*
 * Screen for the forgotten-password path: it checks an 11-character phone number with the server
 * and, on success, opens VerificationActivity with forgetpwd set. When that screen returns
 * RESULT_OK, this one passes RESULT_OK back and closes, and that lets LoginActivity close too
 * through REQ_LOHIN2. The register, login and banner callbacks of ICheckAccountView have empty
 * bodies here.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.rallanix.org.presenters.CheckAccountPresenter;
import com.rallanix.org.views.ICheckAccountView;

import java.util.List;

public class LoginActivity2 extends BaseActivity<ICheckAccountView, CheckAccountPresenter> implements View.OnClickListener, ICheckAccountView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt_login_account)
    ClearEditText edtLoginAccount;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    /**
     * Request codes with the same values as LoginActivity's; only REQ_VERIFICATION is started from
     * this screen.
     */
    public static final int REQ_VERIFICATION = 1, REQ_REGISTER = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        tvContinue.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue:
                // Same length-only check as LoginActivity: exactly 11 characters goes to the
                // server, and anything else shows the format toast.
                if (edtLoginAccount.getText().length() == 11) {
                    showProgressBar("验证中...");
                    mPresenter.getCheckAccountResult(edtLoginAccount.getText().toString());
                } else showToast("号码格式不正确");
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetCheckResult(boolean isSuccess, String msg, AttributionBean attributionBean) {
        dimissProgressBar();
        if (isSuccess) {
            // Stores the trimmed number on the server's AttributionBean in DaoHelper before
            // verification starts.
            attributionBean.setPhone(edtLoginAccount.getText().toString().trim());
            DaoHelper.getInstance().setAttributionBean(attributionBean);

            startActivityForResult(new Intent(this, VerificationActivity.class).putExtra("forgetpwd", true),
                    REQ_VERIFICATION);
        } else showToast(msg);
    }

    @Override
    public void onGetRegisterResult(boolean isSuccess, String msg, String id) {

    }

    @Override
    public void onGetLoginResult(boolean isSuccess, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean) {

    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> bannerBeanList, boolean isSuccess, String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_VERIFICATION || requestCode == REQ_REGISTER) {
                // Passing RESULT_OK back is what makes LoginActivity finish as well.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected CheckAccountPresenter createPresenter() {
        return new CheckAccountPresenter();
    }
}
