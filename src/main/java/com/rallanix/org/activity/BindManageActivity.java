/*
 * Builds an account-binding screen that shows whether a phone number and Taobao, QQ and WeChat
 * accounts are linked, reading the stored login state from DaoHelper once in onCreate. Taps on
 * each row are routed through onClick: the phone row opens a change or bind screen, and the Taobao
 * row either opens BindFinishActivity or starts the Alibaba login, which then asks the presenter
 * to bind. Umeng auth callbacks show and hide progress, keep the returned map in authStr, and call
 * the presenter's QQ or WeChat bind according to RegisterType. onGetLoginBean then repaints the
 * matching row from authStr or the Alibaba session, and lifecycle events are forwarded to
 * UMShareAPI.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.telrotro.andbase.widget.CircleImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.rallanix.org.R;
import com.rallanix.org.presenters.BindManagePresenter;
import com.rallanix.org.views.IBindManageView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Acts as its own view, click listener and Umeng auth listener, so presenter results, taps and
 * auth callbacks all arrive on this one instance and share its fields.
 */
public class BindManageActivity extends BaseActivity<IBindManageView, BindManagePresenter> implements View.OnClickListener, IBindManageView, UMAuthListener {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.bind_manage_iv_phone)
    ImageView bindManageIvPhone;
    @BindView(R.id.bind_manage_tv_account)
    TextView bindManageTvAccount;
    @BindView(R.id.bind_manage_account_root)
    LinearLayout bindManageAccountRoot;
    @BindView(R.id.bind_manage_iv_taobao)
    CircleImageView bindManageIvTaobao;
    @BindView(R.id.bind_manage_taobao_tv)
    TextView bindManageTaobaoTv;
    @BindView(R.id.bind_manage_taobao_root)
    LinearLayout bindManageTaobaoRoot;
    @BindView(R.id.bind_manage_iv_wx)
    CircleImageView bindManageIvWx;
    @BindView(R.id.bind_manage_wx_tv)
    TextView bindManageWxTv;
    @BindView(R.id.bind_manage_wx_root)
    LinearLayout bindManageWxRoot;
    @BindView(R.id.bind_manage_iv_qq)
    CircleImageView bindManageIvQq;
    @BindView(R.id.bind_manage_qq_tv)
    TextView bindManageQqTv;
    @BindView(R.id.bind_manage_qq_root)
    LinearLayout bindManageQqRoot;
    @BindView(R.id.bind_manage_iv_zfb)
    CircleImageView bindManageIvZfb;
    @BindView(R.id.bind_manage_zfb_tv)
    TextView bindManageZfbTv;
    @BindView(R.id.bind_manage_zfb_root)
    LinearLayout bindManageZfbRoot;
    @BindView(R.id.bind_manage_tv_taobao)
    TextView bindManageTvTaobao;
    @BindView(R.id.bind_manage_tv_wx)
    TextView bindManageTvWx;
    @BindView(R.id.bind_manage_tv_qq)
    TextView bindManageTvQq;
    @BindView(R.id.bind_manage_tv_zfb)
    TextView bindManageTvZfb;

    /**
     * Assigned only in onCreate, so onClick tests the state as it was at creation; the loginBean
     * parameter of onGetLoginBean shadows this field and does not replace it.
     */
    LoginBean loginBean;
    boolean isLogginQQ;
    boolean isLogginWX;
    TaobaoBean taobaoBean;
    QQBean qqBean;
    WeXinBean weXinBean;

    /**
     * Holds the last map delivered to onComplete; onGetLoginBean reads "profile_image_url" and
     * "screen_name" from it, so it must be set before a QQ or WeChat bind result arrives.
     */
    Map<String, String> authStr;
    /**
     * Set to 1 by the Taobao row in onClick; onComplete and onGetLoginBean both branch on it, and
     * values other than 1 to 3 make them do nothing.
     */
    int RegisterType;//类型；1=淘宝，2=微信，3=QQ
    /**
     * Rebuilt by initPlatforms from list, in the same order as list.
     */
    public ArrayList<SnsPlatform> platforms = new ArrayList<SnsPlatform>();
    private SHARE_MEDIA[] list = {SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.ALIPAY};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_manage);
        // Must run after setContentView and before any @BindView field is used; until then every
        // view field below is null.
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("账号管理");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));

        loginBean = DaoHelper.getInstance().getLoginBean();
        // The phone counts as bound only if Mobile is non-empty and differs from the placeholder
        // text meaning no phone is bound; onClick repeats this exact test, so both must change
        // together.
        if (!TextUtils.isEmpty(loginBean.Mobile) && !"暂未绑定手机号".equals(loginBean.Mobile)) {
            bindManageIvPhone.setBackground(getResources().getDrawable(R.drawable.ic_bind_manage_phone_press));
            bindManageTvAccount.setText(DaoHelper.getInstance().getLoginBean().Mobile);
        } else {
            bindManageIvPhone.setBackground(getResources().getDrawable(R.drawable.ic_bind_manage_phone_normal));
            bindManageTvAccount.setText("未绑定");
        }

        taobaoBean = DaoHelper.getInstance().getTaobaoBean();

        // Login flags are strings and only the exact value "true" counts as bound; if the flag is
        // "true" but no TaobaoBean is stored, the row keeps its layout defaults.
        if (loginBean.TaobaoLogin.equals("true")) {//判断之前是否登录
            if (taobaoBean != null) {
                // bg_default_iv is the placeholder image used while the avatar loads or if it
                // fails.
                ComApp.displayImg(BindManageActivity.this, taobaoBean.AvatarUrl, R.drawable.bg_default_iv, bindManageIvTaobao);
                bindManageTaobaoTv.setText(taobaoBean.Nick);
                bindManageTvTaobao.setTextColor(getResources().getColor(R.color.colorPrimary2));
            }
        } else {
            bindManageIvTaobao.setBackground(getResources().getDrawable(R.drawable.ic_bind_manage_taobao));
            bindManageTaobaoTv.setText("未绑定");
            bindManageTvTaobao.setTextColor(Color.parseColor("#131313"));
        }

        qqBean = DaoHelper.getInstance().getQQBean();


        // Same rule as the Taobao row: the string flag "true" plus a stored QQBean paints the
        // bound state.
        if (loginBean.QQLogin.equals("true")) {//判断之前是否登录
            if (qqBean != null) {
                ComApp.displayImg(BindManageActivity.this, qqBean.Profile_image_url, R.drawable.bg_default_iv, bindManageIvQq);
                bindManageQqTv.setText(qqBean.Name);
                bindManageTvQq.setTextColor(getResources().getColor(R.color.colorPrimary2));
            }
        } else {
            bindManageIvQq.setBackground(getResources().getDrawable(R.drawable.ic_bind_manage_qq));
            bindManageQqTv.setText("未绑定");
            bindManageTvQq.setTextColor(Color.parseColor("#131313"));
        }

        weXinBean = DaoHelper.getInstance().getWeXinBean();


        // Same rule for WeChat, using WeXinBean's profile image and name.
        if (loginBean.WechatLogin.equals("true")) {//判断之前是否登录
            if (weXinBean != null) {
                ComApp.displayImg(BindManageActivity.this, weXinBean.Profile_image_url, R.drawable.bg_default_iv, bindManageIvWx);
                bindManageWxTv.setText(weXinBean.Name);
                bindManageTvWx.setTextColor(getResources().getColor(R.color.colorPrimary2));
            }
        } else {
            bindManageIvWx.setBackground(getResources().getDrawable(R.drawable.ic_bind_manage_wx));
            bindManageWxTv.setText("未绑定");
            bindManageTvWx.setTextColor(Color.parseColor("#131313"));
        }

        bindManageAccountRoot.setOnClickListener(this);
        bindManageTaobaoRoot.setOnClickListener(this);
        bindManageQqRoot.setOnClickListener(this);
        bindManageWxRoot.setOnClickListener(this);
        bindManageZfbRoot.setOnClickListener(this);

        // Filled after the views are set up; nothing in onCreate reads platforms.
        initPlatforms();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.bind_manage_account_root:
                // Same bound-phone test as in onCreate: a bound phone leads to the change screen,
                // anything else to the bind screen.
                if (!TextUtils.isEmpty(loginBean.Mobile) && !"暂未绑定手机号".equals(loginBean.Mobile)) {
                    startActivity(new Intent(this, BindChangeActivity.class));
                } else {
                    startActivity(new Intent(this, BindActivity.class));
                }
                break;
            case R.id.bind_manage_taobao_root:
                // Set before branching so that a later onGetLoginBean, reached after login(),
                // repaints the Taobao row.
                RegisterType = 1;
                // Either the stored flag or a live Alibaba session counts as bound. The stored
                // bean is preferred for the avatar and nick. For example, a flag of "false" with
                // an active session opens BindFinishActivity with the session's avatarUrl and
                // nick.
                if (loginBean.TaobaoLogin.equals("true")
                        || AlibcLogin.getInstance().isLogin()) {
                    if (loginBean.TaobaoLogin.equals("true")) {
                        // The "type" extra 1 matches the Taobao value of RegisterType.
                        startActivity(new Intent(this, BindFinishActivity.class).putExtra("type", 1).putExtra("url", DaoHelper.getInstance().getTaobaoBean().AvatarUrl)
                                .putExtra("nick", DaoHelper.getInstance().getTaobaoBean().Nick));
                    } else {
                        startActivity(new Intent(this, BindFinishActivity.class).putExtra("type", 1).putExtra("url", AlibcLogin.getInstance().getSession().avatarUrl)
                                .putExtra("nick", AlibcLogin.getInstance().getSession().nick));
                    }
                } else {
                    // Reached only when neither the stored flag nor the Alibaba session shows a
                    // login.
                    login();
                }
                break;
            case R.id.bind_manage_wx_root:
                // The WeChat, QQ and Alipay rows only show a toast saying the feature is not open
                // yet.
                showToast("暂无开放");
                break;
            case R.id.bind_manage_qq_root:
                showToast("暂无开放");
                break;
            case R.id.bind_manage_zfb_root:
                showToast("暂无开放");
                break;
        }
    }

    /**
     * 淘宝登录
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(BindManageActivity.this, new AlibcLoginCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(BindManageActivity.this, "登录成功 ", Toast.LENGTH_LONG).show();
                mPresenter.bindTaobao();

            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(BindManageActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    protected BindManagePresenter createPresenter() {
        return new BindManagePresenter();
    }

    /**
     * On success, repaints the row chosen by RegisterType: QQ and WeChat from authStr, Taobao from
     * the current Alibaba session. On failure it toasts msg. The loginBean argument itself is not
     * used.
     */
    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean success, String msg) {
        if (success) {
            if (RegisterType == 3) {
                isLogginQQ = true;
                ComApp.displayImg(BindManageActivity.this, authStr.get("profile_image_url"), R.drawable.bg_default_iv, bindManageIvQq);
                bindManageQqTv.setText(authStr.get("screen_name"));
                bindManageTvQq.setTextColor(getResources().getColor(R.color.colorPrimary2));

            } else if (RegisterType == 2) {
                isLogginWX = true;
                ComApp.displayImg(BindManageActivity.this, authStr.get("profile_image_url"), R.drawable.bg_default_iv, bindManageIvWx);
                bindManageWxTv.setText(authStr.get("screen_name"));
                bindManageTvWx.setTextColor(getResources().getColor(R.color.colorPrimary2));
            } else if (RegisterType == 1) {
                ComApp.displayImg(BindManageActivity.this, AlibcLogin.getInstance().getSession().avatarUrl, R.drawable.bg_default_iv, bindManageIvTaobao);
                bindManageTaobaoTv.setText(AlibcLogin.getInstance().getSession().nick);
                bindManageTvTaobao.setTextColor(getResources().getColor(R.color.colorPrimary2));
            }
        }else{
            showToast(msg);
        }
    }


    /**
     * Clears first so repeated calls do not duplicate entries; a GENERIC entry would be skipped by
     * comparing toString values.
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
    public void onStart(SHARE_MEDIA share_media) {
        // Each of onComplete, onError and onCancel dismisses this progress bar.
        showProgressBar("加载中...");

    }


    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
        dimissProgressBar();

        // A null data map is treated like an error and shows the same network toast as onError.
        if (data != null) {
            authStr = data;
            if (RegisterType == 3) {//QQ
                // QQ is bound by its "uid" and WeChat by its "openid", each with the whole map
                // serialized to JSON by Gson. For any other RegisterType the map is stored but no
                // bind is made.
                mPresenter.bindQQ(data.get("uid"), new Gson().toJson(data));
            } else if (RegisterType == 2) {//微信
                mPresenter.bindWeXin(data.get("openid"), new Gson().toJson(data));
            }
        } else {
            showToast("授权失败,请检查网络!");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        dimissProgressBar();
        showToast("授权失败,请检查网络!");

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // A cancelled auth only hides the progress bar, with no message.
        dimissProgressBar();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI's hold on this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the Umeng SDK save its own state alongside the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the Umeng SDK can deliver auth outcomes to this listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
