/*
 * Drives the login screen. A phone number is checked with the server, and the user is then sent to
 * verification or registration; a Taobao login instead runs a register-then-login chain that ends
 * on the main screen. Requests go through CheckAccountPresenter, and their replies come back in
 * the onGet callbacks in a fixed order: onGetRegisterResult starts the login request,
 * onGetLoginResult either finishes or asks for banners, and onGetAllBanners finishes. RegisterType
 * is shared state, set before a third-party login and read when its results arrive. Child screens
 * started for a result close this one when they report success.
 */
package com.rallanix.org.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.alipay.sdk.app.AuthTask;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.telrotro.andbase.utils.AndTextUtil;
import com.telrotro.andbase.widget.ClearEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.rallanix.org.R;
import com.rallanix.org.alipay.AuthResult;
import com.rallanix.org.alipay.OrderInfoUtil2_0;
import com.rallanix.org.presenters.CheckAccountPresenter;
import com.rallanix.org.views.ICheckAccountView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class LoginActivity extends BaseActivity<ICheckAccountView, CheckAccountPresenter> implements View.OnClickListener, ICheckAccountView, UMAuthListener {
    @BindView(R.id.edt_login_account)
    ClearEditText edtLoginAccount;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.login_ui_root)
    RelativeLayout loginUiRoot;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.login_taobao_root)
    LinearLayout loginTaobaoRoot;
    @BindView(R.id.login_weixin_root)
    LinearLayout loginWeixinRoot;
    @BindView(R.id.login_qq_root)
    LinearLayout loginQqRoot;
    @BindView(R.id.login_zhifubao_root)
    LinearLayout loginZhifubaoRoot;
    @BindView(R.id.login_start_img)
    ImageView loginStartImg;
    @BindView(R.id.login_start_gif)
    GifImageView loginStartGif;
    /**
     * Message code that tags the Alipay authorization result posted from the worker thread to
     * mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Request codes for startActivityForResult; onActivityResult finishes this screen when any of
     * them comes back with RESULT_OK.
     */
    public static final int REQ_VERIFICATION = 1, REQ_REGISTER = 3, REQ_LOHIN2 = 4;

    public static final String PID = "";//支付宝商家PID
    public static final String TARGET_ID = "1";//商家自定义，唯一标识
    public static final String RSA2_PRIVATE = "";//RSA2私钥
    public static final String APPID = "";//支付宝应用ID

    public static final String RSA_PRIVATE =
            "";//RSA私钥
    /**
     * Filled by initPlatforms with one SnsPlatform per entry of list.
     */
    public ArrayList<SnsPlatform> platforms = new ArrayList<>();
    private SHARE_MEDIA[] list = {SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.ALIPAY};
    int RegisterType;//1 是淘宝登录， 2 是微信登录， 3是qq登录

    /**
     * Created while the activity is constructed, so it is tied to the main thread's looper. This
     * lets an authorization result computed on a background thread be shown as a toast on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(LoginActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(LoginActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        requestPermissions();

        // Arriving from the splash screen or from an exit action shows the login form at once; any
        // other start plays the stored start picture first.
        boolean fromSplash = getIntent().getBooleanExtra("isFromSplash", false);
        boolean fromExit = getIntent().getBooleanExtra("fromExit", false);
        if (fromSplash || fromExit) {
            loginUiRoot.setVisibility(View.VISIBLE);
        } else {
            loginStartGif.setVisibility(View.GONE);
            if (!getIntent().getBooleanExtra("fromExit", false)) {
                // Decodes the start image from the local file path kept by DaoHelper and plays the
                // startset animation on it. The login form is revealed 2000 ms later, so it stays
                // hidden while the picture shows.
                loginStartImg.setImageBitmap(BitmapFactory.decodeFile(DaoHelper.getInstance().getStartPicLocal()));
                AnimationSet alphaAnimation2 = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.startset);
                loginStartImg.startAnimation(alphaAnimation2);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginUiRoot.setVisibility(View.VISIBLE);
                    }
                }, 2000);
            } else {
                loginUiRoot.setVisibility(View.VISIBLE);
            }
        }
        tvContinue.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);

        initPlatforms();

        loginTaobaoRoot.setOnClickListener(this);

        loginWeixinRoot.setOnClickListener(this);//微信登录
        loginQqRoot.setOnClickListener(this);
        loginZhifubaoRoot.setOnClickListener(this);
    }

    /**
     * Clears the list first so repeated calls add no duplicates, then converts each entry of list
     * to an SnsPlatform, skipping any that matches GENERIC.
     */
    private void initPlatforms() {
        platforms.clear();
        for (SHARE_MEDIA e : list) {
            if (!e.toString().equals(SHARE_MEDIA.GENERIC.toString())) {
                platforms.add(e.toSnsPlatform());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue:
                // Only the length is checked here: exactly 11 characters, e.g. 13812345678, goes
                // to the server, and a 10-digit number gets the format toast. The server's reply
                // arrives in onGetCheckResult.
                if (edtLoginAccount.getText().length() == 11) {
                    showProgressBar("验证中...");
                    mPresenter.getCheckAccountResult(edtLoginAccount.getText().toString());
                } else showToast("号码格式不正确");
                break;
            case R.id.tv_forget_pwd:
                startActivityForResult(new Intent(this, LoginActivity2.class), REQ_LOHIN2);
                break;
            case R.id.login_taobao_root:
                // Recorded before login so that onGetRegisterResult can pass the login type on to
                // getLoginResult.
                RegisterType = 1;
                login();
                break;
            case R.id.login_weixin_root:
                showToast("暂无开放");

                break;
            case R.id.login_qq_root:
                showToast("暂无开放");

                break;
            case R.id.login_zhifubao_root:
                showToast("暂无开放");
                break;
        }
    }

    /**
     * Refuses to run unless the merchant ID, app ID, target ID and at least one private key are
     * set, and shows a warning dialog instead. Otherwise it builds the authorization parameters
     * and signs them with the RSA2 key when that key has any characters, else with the RSA key.
     * Parameters and signature are joined with '&' and passed to AuthTask on a new thread, and the
     * result reaches mHandler under SDK_AUTH_FLAG.
     */
    public void authV2() {
        if (TextUtils.isEmpty(PID) || TextUtils.isEmpty(APPID)
                || (TextUtils.isEmpty(RSA2_PRIVATE) && TextUtils.isEmpty(RSA_PRIVATE))
                || TextUtils.isEmpty(TARGET_ID)) {
            new AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置PARTNER |" + "APP_ID| RSA_PRIVATE" +
                    "| TARGET_ID")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialoginterface, int i) {
                        }
                    }).show();
            return;
        }

        boolean rsa2 = (RSA2_PRIVATE.length() > 0);
        Map<String, String> authInfoMap = OrderInfoUtil2_0.buildAuthInfoMap(PID, APPID, TARGET_ID, rsa2);
        String info = OrderInfoUtil2_0.buildOrderParam(authInfoMap);

        String privateKey = rsa2 ? RSA2_PRIVATE : RSA_PRIVATE;
        String sign = OrderInfoUtil2_0.getSign(authInfoMap, privateKey, rsa2);
        final String authInfo = info + "&" + sign;
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(LoginActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Opens the Taobao login UI. On success it shows progress and asks the presenter to register
     * by Taobao, whose reply arrives in onGetRegisterResult; a failure only shows a toast.
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(this, new AlibcLoginCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(LoginActivity.this, "登录成功 ", Toast.LENGTH_LONG).show();
                showProgressBar("登录中...");
                mPresenter.getRegisterResultByTaobao();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(LoginActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns true for a number that isRightPhone accepts; otherwise it shows the format toast and
     * returns false.
     */
    protected boolean checkPhone(String phoneNo) {
        // 校验手机号
        if (!isRightPhone(phoneNo)) {
            showToast("号码格式不正确");
            return false;
        }

        return true;
    }

    /**
     * 判断是否有效的手机号码
     */
    private boolean isRightPhone(String phone) {
        // Accepts either a 0 followed by 2–3 and then 7–8 digits, 10 to 12 digits in all, or a 1
        // followed by 3, 4, 5 or 8 and nine more digits; 13812345678 fits the second branch.
        String patternRegex = "(0\\d{2,3}\\d{7,8})|(1[3458]\\d{9})";
        return AndTextUtil.patternRegexString(patternRegex, phone);
    }

    @Override
    public void onGetCheckResult(boolean isSuccess, String msg, AttributionBean attributionBean) {
        dimissProgressBar();
        if (isSuccess) {
            attributionBean.setPhone(edtLoginAccount.getText().toString().trim());
            DaoHelper.getInstance().setAttributionBean(attributionBean);
            if ("false".equals(msg)) {
                startActivityForResult(new Intent(this, VerificationActivity.class), REQ_VERIFICATION);
            } else {
                startActivityForResult(new Intent(this, RegisterActivity.class), REQ_REGISTER);
            }
        } else showToast(msg);
    }

    @Override
    public void onGetRegisterResult(boolean isSuccess, String msg, String id) {
        dimissProgressBar();
        // A non-empty id is enough to continue, and isSuccess is not consulted: the login request
        // follows with the type saved in RegisterType.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getLoginResult(id, RegisterType);
        } else
            showToast(msg);
    }

    @Override
    public void onGetLoginResult(boolean isSuccess, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean) {
        dimissProgressBar();
        if (isSuccess) {
            // Stores the session and shop info, plus a fresh AttributionBean carrying the login's
            // mobile number, which replaces the one saved during the phone check.
            DaoHelper.getInstance().setLoginBean(loginBean);
            DaoHelper.getInstance().setShopInfoBean(shopInfoBean);
            AttributionBean attributionBean = new AttributionBean();
            attributionBean.setPhone(loginBean.Mobile);
            DaoHelper.getInstance().setAttributionBean(attributionBean);
            // On a first login the banners are fetched, and the screen closes later in
            // onGetAllBanners. Otherwise it goes straight to MainActivity with fromLogin set and
            // reports RESULT_OK to any caller.
            if (DaoHelper.getInstance().isFirstLogin()) {
                mPresenter.getAllBanner();
            } else {
                dimissProgressBar();
                DaoHelper.getInstance().setIsFirstLogin(false);
                startActivity(new Intent(this, MainActivity.class).putExtra("fromLogin", true));
                setResult(RESULT_OK);
                finish();
            }
        } else {
            dimissProgressBar();
            showToast(msg);
        }
    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> bannerBeanList, boolean isSuccess, String msg) {
        dimissProgressBar();
        if (isSuccess) {
            // Banners are saved only when the list has entries, but the first-login flag is
            // cleared on any successful reply, including an empty one. On failure the flag stays
            // set, so the next login fetches banners again.
            if (bannerBeanList != null && bannerBeanList.size() > 0) {
                DaoHelper.getInstance().saveBannersToSp(bannerBeanList);
            }
            DaoHelper.getInstance().setIsFirstLogin(false);

            startActivity(new Intent(this, MainActivity.class).putExtra("fromLogin", true));
            setResult(RESULT_OK);
            finish();
        } else showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, which needs it to complete third-party authorization.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_VERIFICATION || requestCode == REQ_REGISTER || requestCode == REQ_LOHIN2)
                finish();
        }
    }

    @Override
    protected CheckAccountPresenter createPresenter() {
        return new CheckAccountPresenter();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
        dimissProgressBar();
        if (data != null) {
            showProgressBar("登录中...");
            if (RegisterType == 3) {
                mPresenter.getRegisterResultByQQ(data.get("uid"), new Gson().toJson(data));
            } else if (RegisterType == 2) {
                mPresenter.getRegisterResultByWexin(data.get("openid"), new Gson().toJson(data));
            }
        } else showToast("授权失败,请检查网络!");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        dimissProgressBar();
        showToast("授权失败,请检查网络!");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        dimissProgressBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the share SDK add its own state to the saved bundle.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
