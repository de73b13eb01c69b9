package com.rallanix.org.activity;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.PushMessageBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallanix.org.Dial.DigitsEditText;
import com.rallanix.org.Dial.SDToast;
import com.rallanix.org.MyApplication;
import com.rallanix.org.R;
import com.rallanix.org.fragment.PersonCenterFragment;
import com.rallanix.org.fragment.ShopFragment;
import com.rallanix.org.fragment.TaoBaoFragment;
import com.rallanix.org.fragment.ZhuangXiuFragment;
import com.rallanix.org.presenters.MainPresenter;
import com.rallanix.org.telebook.GroupMemberBean;
import com.rallanix.org.utils.MyDialog;
import com.rallanix.org.views.IMainView;
import com.rallanix.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends BaseActivity<IMainView, MainPresenter> implements View.OnClickListener, IMainView {

    @BindView(R.id.ed_dial_input)
    DigitsEditText mEdInput;

    @BindView(R.id.iv_dail_dialback_main)
    ImageView ivDailDialback;

    @BindView(R.id.tv_dail_address)
    TextView tvDailAddress;

    @BindView(R.id.main_content)
    FrameLayout mContentFL;
    @BindView(R.id.layout_main_dial_root)
    RelativeLayout layoutMainDialRoot;

    @BindView(R.id.layout_main_menu_0_ll)
    LinearLayout layoutMainMenu0Ll;
    @BindView(R.id.layout_main_menu_1_ll)
    LinearLayout layoutMainMenu1Ll;

    @BindView(R.id.iv_open_qq)
    ImageView ivOpenQq;

    @BindView(R.id.tv_open_qq)
    TextView tvOpenQq;

    @BindView(R.id.tip_qq_view_bg)
    View tipQqViewBg;

    @BindView(R.id.iv_qq_close)
    RelativeLayout ivQqClose;

    @BindView(R.id.ll_tip_qq)
    LinearLayout llTipQq;

    private int currentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        // 加载启动页
        if (!getIntent().getBooleanExtra("fromLogin", false)) {
            mainStartGif.setVisibility(View.GONE);
            mainStartImg.setVisibility(View.VISIBLE);
            mainStartImg.setImageBitmap(BitmapFactory.decodeFile(DaoHelper.getInstance().getStartPicLocal()));

            AnimationSet startAnimationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.startset);
            mainStartImg.startAnimation(startAnimationSet);
            // The delay has to cover the start-set animation; a shorter value cuts the splash off
            // before the animation ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainStartImgBgView.setVisibility(View.GONE);
                }
            }, 2500);
        } else {
            mainStartImgBgView.setVisibility(View.GONE);
        }

        // 获取手机通讯录,判断是不是我们的渠道,是不是有客服电话
        getPhoneContacts(this);

        initView();

        // 默认显示首页
        setSelectIconText(0);
        // Tab 0 is added directly here. Later tabs go through switchContent, which relies on
        // mCurFragment being set on the next line.
        getSupportFragmentManager().beginTransaction().add(R.id.main_content, mFragments[0]).commit();
        mCurFragment = mFragments[0];

        //下面的View拦截了触摸屏事件,给他设置一个ontouch事件啥也不干,可以避免触摸穿透bug
        layoutMainDialRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        // App shortcuts exist only from API 25, so register() must stay behind this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            register();
        }

        // The intent type chosen in register() (or sent with a push) picks a start screen. -1 or
        // an unknown value leaves the shop tab showing.
        final int type = getIntent().getIntExtra("type", -1);
        // The 200 ms delay lets the first fragment commit before another tab, the dial pad or a
        // new activity is opened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 1: {
                        closeDialRoot();
                        closeDial();
                        ivOpenQq.setVisibility(View.GONE);
                        setSelectIconText(1);
                        switchContent(mCurFragment, mFragments[1]);
                        return;
                    }
                    case 2: {
                        // 拨打电话
                        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile) && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                            showDialRoot();
                            // showDial starts 300 ms later, so the dial-back button slides in
                            // after the dial pad has begun moving up.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showDial();
                                }
                            }, 300);
                        } else {
                            startActivity(new Intent(MainActivity.this, BindActivity.class));
                        }
                        return;
                    }
                    case 3: {
                        closeDialRoot();
                        closeDial();
                        WebViewActivity.skip(MainActivity.this, "http://shop.example/home/index?id=" + DaoHelper.getInstance().getLoginBean().ID, "话淘宝");
                        return;
                    }
                    case 4: {
                        // 扫一扫
                        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile) && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                            startActivity(new Intent(MainActivity.this, ScanCodeActivity2.class));
                        } else {
                            startActivity(new Intent(MainActivity.this, BindActivity.class));
                        }
                        return;
                    }
                }
            }
        }, 200);
    }

    /**
     * Replaces every dynamic shortcut on each onCreate. Reusing the ids "publish-1".."publish-4"
     * updates existing shortcuts instead of adding more.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    public void register() {
        ShortcutManager mShortcutManager = getSystemService(ShortcutManager.class);
        List<ShortcutInfo> infos = new ArrayList<>();

        ShortcutInfo scan;
        // A shortcut with several intents launches the last one on top and puts the earlier ones
        // on the back stack, so the "com.rallanix.org.BACK" intent is the one the user sees.
        Intent intent11 = new Intent(this, MainActivity.class);
        intent11.putExtra("fromLogin", true);
        intent11.putExtra("type", 4);
        intent11.setAction(Intent.ACTION_VIEW);
        Intent intent12 = new Intent(this, MainActivity.class);
        intent12.putExtra("fromLogin", true);
        intent12.putExtra("type", 4);
        intent12.setAction("com.rallanix.org.BACK");
        scan = new ShortcutInfo.Builder(this, "publish-1")
                .setShortLabel("扫一扫兑购")
                .setLongLabel("扫一扫兑购")
                .setIcon(Icon.createWithResource(this, R.drawable.ic_short_111))
                .setIntents(new Intent[]{intent11, intent12})
                .build();
        infos.add(scan);


        ShortcutInfo person;
        Intent intent21 = new Intent(this, MainActivity.class);
        intent21.putExtra("fromLogin", true);
        intent21.putExtra("type", 1);
        intent21.setAction(Intent.ACTION_VIEW);
        Intent intent22 = new Intent(this, MainActivity.class);
        intent22.putExtra("fromLogin", true);
        intent22.putExtra("type", 1);
        intent22.setAction("com.rallanix.org.BACK");
        person = new ShortcutInfo.Builder(this, "publish-2")
                .setShortLabel("个人中心")
                .setLongLabel("个人中心")
                .setIcon(Icon.createWithResource(this, R.drawable.ic_short_222))
                .setIntents(new Intent[]{intent21, intent22})
                .build();
        infos.add(person);


        ShortcutInfo dial;
        Intent intent31 = new Intent(this, MainActivity.class);
        intent31.putExtra("fromLogin", true);
        intent31.putExtra("type", 2);
        intent31.setAction(Intent.ACTION_VIEW);
        Intent intent32 = new Intent(this, MainActivity.class);
        intent32.putExtra("fromLogin", true);
        intent32.putExtra("type", 2);
        intent32.setAction("com.rallanix.org.BACK");
        dial = new ShortcutInfo.Builder(this, "publish-3")
                .setShortLabel("拨打号码")
                .setLongLabel("拨打号码")
                .setIcon(Icon.createWithResource(this, R.drawable.ic_short_333))
                .setIntents(new Intent[]{intent31, intent32})
                .build();
        infos.add(dial);

        // Unlike the other shortcuts, the ACTION_VIEW intent here has no "type" extra, so that
        // entry reads as -1.
        ShortcutInfo taoBao;
        Intent intent41 = new Intent(this, MainActivity.class);
        intent41.putExtra("fromLogin", true);
        intent41.setAction(Intent.ACTION_VIEW);
        Intent intent42 = new Intent(this, MainActivity.class);
        intent42.putExtra("fromLogin", true);
        intent42.putExtra("type", 3);
        intent42.setAction("com.rallanix.org.BACK");
        taoBao = new ShortcutInfo.Builder(this, "publish-4")
                .setShortLabel("话淘宝")
                .setLongLabel("话淘宝")
                .setIcon(Icon.createWithResource(this, R.drawable.ic_short_444))
                .setIntents(new Intent[]{intent41, intent42})
                .build();
        infos.add(taoBao);

        mShortcutManager.setDynamicShortcuts(infos);
    }

    /**
     * Fills mDatas2 with one entry per distinct display name and collects the service numbers,
     * then persists both. A query failure is only printed, and whatever was gathered so far is
     * still saved.
     */
    private void getPhoneContacts(Context ctx) {
        List<String> phoneNumbers = new ArrayList<>();
        ContentResolver resolver = ctx.getContentResolver();
        Cursor phoneCursor = null;
        //获取手机联系人
        try {
            phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
            if (phoneCursor != null) {
                // The list is cleared only when the query returns a cursor. A null cursor leaves
                // the previous contents, which are then saved again.
                mDatas2.clear();
                while (phoneCursor.moveToNext()) {
                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);//获取用户手机号
                    // Rows without a number are skipped, so they never reach the list or the
                    // service-number check.
                    if (TextUtils.isEmpty(phoneNumber)) continue;
                    String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);//获取联系人姓名
                    int contact_id = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    // Column names follow PHONES_PROJECTION order, so strs[0] is the display name
                    // and strs[1] the number.
                    String[] strs = phoneCursor.getColumnNames();
                    if (DaoHelper.getInstance().getCallBackTelAllBean()!=null &&
                            DaoHelper.getInstance().getCallBackTelAllBean().Name.equals(phoneCursor.getString(phoneCursor.getColumnIndex(strs[0])))) {
                        // A stored number can contain line breaks; they are removed before saving.
                        // For example "400\n800" becomes "400800".
                        String agentTels = phoneCursor.getString(phoneCursor.getColumnIndex(strs[1])).replace("\n", "");
                        phoneNumbers.add(agentTels);
                    }
                    GroupMemberBean bean = new GroupMemberBean();
                    bean.setName(contactName);
                    bean.setPhone(phoneNumber);
                    bean.setContact_id(contact_id);
                    // Dedup is by display name only. The first number seen for a name wins, and
                    // each row scans the whole list, so cost grows with the square of the contact
                    // count.
                    boolean isAgain = false;
                    for (GroupMemberBean bean1: mDatas2) {
                        if (contactName.equals(bean1.getName())) {
                            isAgain = true;
                        }
                    }
                    if (!isAgain) {
                        mDatas2.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (phoneCursor != null) {
                phoneCursor.close();
            }
        }

        //保存手机客服电话以及联系人
        MyApplication.saveTelsBookToSp(mDatas2);
        DaoHelper.getInstance().saveAgentTelsToSp(phoneNumbers);
    }

    /**
     * These indexes must match the order of PHONES_PROJECTION below.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final String[] PHONES_PROJECTION = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    private List<GroupMemberBean> mDatas2 = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();

        // The start picture is requested for the bound phone's attribution, or with "" when no
        // phone is bound.
        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile) && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
            mPresenter.getStartPic(DaoHelper.getInstance().getAttributionBean().getPhone());
        } else {
            mPresenter.getStartPic("");
        }
    }

    private void initView() {
        layoutMainMenu0Ll.setOnClickListener(this);
        layoutMainMenu1Ll.setOnClickListener(this);
        // onClick has cases for menus 2-4 and the input field, but no listener was set: joined
        findViewById(R.id.layout_main_menu_2_ll).setOnClickListener(this);
        findViewById(R.id.layout_main_menu_3_ll).setOnClickListener(this);
        findViewById(R.id.layout_main_menu_4_ll).setOnClickListener(this);
        mEdInput.setOnClickListener(this);

        mIcons[0] = findViewById(R.id.layout_main_menu_0_icon);
        mIcons[1] = findViewById(R.id.layout_main_menu_1_icon);
        mIcons[2] = findViewById(R.id.layout_main_menu_2_icon);
        mIcons[3] = findViewById(R.id.layout_main_menu_3_icon);
        mIcons[4] = findViewById(R.id.layout_main_menu_4_icon);

        mTvs[0] = findViewById(R.id.layout_main_menu_0_text);
        mTvs[1] = findViewById(R.id.layout_main_menu_1_text);
        mTvs[2] = findViewById(R.id.layout_main_menu_2_text);
        mTvs[3] = findViewById(R.id.layout_main_menu_3_text);
        mTvs[4] = findViewById(R.id.layout_main_menu_4_text);

        // Four fragments serve five tabs. Tab 3 opens the dial pad instead of a fragment, and tab
        // 4 maps to mFragments[3].
        mFragments[0] = new ShopFragment();
        mFragments[1] = new ZhuangXiuFragment();
        mFragments[2] = new TaoBaoFragment();
        mFragments[3] = new PersonCenterFragment();

        ivDailBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivDailBack.setOnClickListener(this);

        btnDialDigist1.setOnClickListener(this);
        btnDialDigist2.setOnClickListener(this);
        btnDialDigist3.setOnClickListener(this);
        btnDialDigist4.setOnClickListener(this);
        btnDialDigist5.setOnClickListener(this);
        btnDialDigist6.setOnClickListener(this);
        btnDialDigist7.setOnClickListener(this);
        btnDialDigist8.setOnClickListener(this);
        btnDialDigist9.setOnClickListener(this);
        btnDialDigistOther.setOnClickListener(this);
        btnDialDigist0.setOnClickListener(this);
        btnDialDigistOther2.setOnClickListener(this);
        btnDialInputDelete.setOnClickListener(this);

        ivDailDialback.setOnClickListener(this);

        tvDailRecentdial.setOnClickListener(this);
        tvDailTelbook.setOnClickListener(this);

        ivOpenQq.setOnClickListener(this);
        tvOpenQq.setOnClickListener(this);
        ivQqClose.setOnClickListener(this);

        mEdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // count == 1 means a single character was typed. setText replaces the whole text,
                // so the nested callback sees a larger count and does not add a second space. For
                // example, typing "138" gives "138 ", and then "1234" gives "138 1234 ".
                if (count == 1 && (length == 3 || length == 8)) {
                    // 输入到第3位和第8位时自动加空格
                    mEdInput.setText(s + " ");
                    mEdInput.setSelection(mEdInput.getText().toString().length());
                }

                // Length 8 is "138 1234": the first 7 digits without spaces ("1381234") are sent
                // for the attribution lookup. Deleting back down to 8 characters also sends the
                // lookup again.
                if (length == 8) {
                    mPresenter.getCheckAccountResult(s.toString().replace(" ", ""));
                }
                // Below 8 characters the prefix is too short, so the shown location is cleared.
                if (length < 8) {
                    tvDailAddress.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tipQqViewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不做任何处理
            }
        });

        // Returning false lets the normal click run after the long press. That sends one extra DEL
        // to the already-empty field.
        btnDialInputDelete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                clearInput();
                return false;
            }
        });

        mVibratorMgr = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        mPresenter.getBlance();
        mPresenter.getAllBanner();
        mPresenter.getAgentTels();
        mPresenter.updateDeviceToken();

        // 记录用户手机号到本地,通讯录
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 读取用户手机通讯录
                DaoHelper.getInstance().setMobileBean(Util.getDataList(getApplicationContext()));
                // 得到所有手机通讯录
                DaoHelper.getInstance().setMailistModel(Util.getPhoneContacts(getApplicationContext()));
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Every click, including digit keys, ends by storing its id in currentId.
        switch (v.getId()) {
            // 点击qq图标显示或隐藏客服提示
            case R.id.iv_open_qq:
            case R.id.iv_qq_close:
                if (llTipQq.getVisibility() == View.VISIBLE) {
                    llTipQq.setVisibility(View.GONE);
                    tipQqViewBg.setVisibility(View.GONE);
                } else {
                    llTipQq.setVisibility(View.VISIBLE);
                    tipQqViewBg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_open_qq:
                new MyDialog(MainActivity.this).showCommonDialog("提示", "是否需要一对一私人客服",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(
                                        "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")));
                            }
                        });
                break;


            case R.id.btn_dial_digist_1: //数字1
                keyPressed(KeyEvent.KEYCODE_1);
                break;

            case R.id.btn_dial_digist_2: //数字2
                keyPressed(KeyEvent.KEYCODE_2);
                break;

            case R.id.btn_dial_digist_3: //数字3
                keyPressed(KeyEvent.KEYCODE_3);
                break;

            case R.id.btn_dial_digist_4: //数字4
                keyPressed(KeyEvent.KEYCODE_4);
                break;

            case R.id.btn_dial_digist_5: //数字5
                keyPressed(KeyEvent.KEYCODE_5);
                break;

            case R.id.btn_dial_digist_6: //数字6
                keyPressed(KeyEvent.KEYCODE_6);
                break;

            case R.id.btn_dial_digist_7: //数字7
                keyPressed(KeyEvent.KEYCODE_7);
                break;

            case R.id.btn_dial_digist_8: //数字8
                keyPressed(KeyEvent.KEYCODE_8);
                break;

            case R.id.btn_dial_digist_9: //数字9
                keyPressed(KeyEvent.KEYCODE_9);
                break;

            case R.id.btn_dial_digist_other2: //数字*
                keyPressed(KeyEvent.KEYCODE_STAR);
                break;

            case R.id.btn_dial_digist_0: //数字0
                keyPressed(KeyEvent.KEYCODE_0);
                break;

            case R.id.btn_dial_digist_other: //数字#
                keyPressed(KeyEvent.KEYCODE_POUND);
                break;

            case R.id.ed_dial_input: //输入框
                if (!isInputEmpty()) {
                    mEdInput.setCursorVisible(true);
                }

                break;

            case R.id.btn_dial_input_delete: //删除按钮
                keyPressed(KeyEvent.KEYCODE_DEL);
                break;

            case R.id.iv_dail_back:
                closeDialRoot();
                closeDial();
                break;

            case R.id.tv_dail_recentdial:
                startActivity(new Intent(MainActivity.this, RecentDialActivity.class));
                break;
            case R.id.tv_dail_telbook:
                startActivity(new Intent(MainActivity.this, TelBookActivity.class));
                break;
            case R.id.iv_dail_dialback_main:
                if (!isInputEmpty()) {
                    Intent dialBackIntent = new Intent(this, DialBackActivity.class);
                    dialBackIntent.putExtra("phone_name", "未备注联系人");
                    dialBackIntent.putExtra("phone_number", mEdInput.getText().toString().trim().replace(" ", ""));
                    startActivity(dialBackIntent);
                } else {
                    SDToast.showToast("请输入要呼叫的号码");
                }
                break;

            // 点击tab按钮
            case R.id.layout_main_menu_0_ll:
                closeDialRoot();
                closeDial();
                ivOpenQq.setVisibility(View.VISIBLE);
                setSelectIconText(0);
                switchContent(mCurFragment, mFragments[0]);
                break;
            case R.id.layout_main_menu_1_ll:
                closeDialRoot();
                closeDial();
                ivOpenQq.setVisibility(View.GONE);
                setSelectIconText(1);
                switchContent(mCurFragment, mFragments[1]);
                break;
            case R.id.layout_main_menu_2_ll:
                closeDialRoot();
                closeDial();
                ivOpenQq.setVisibility(View.GONE);
                setSelectIconText(2);
                switchContent(mCurFragment, mFragments[2]);
                break;
            case R.id.layout_main_menu_3_ll:
                // A second tap on tab 3 right after the first does nothing, because the dial pad
                // is already opening. Any other click in between resets currentId.
                if (currentId != R.id.layout_main_menu_3_ll) {
                    if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile) && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                        showDialRoot();
                        setSelectIconText(3);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showDial();
                            }
                        }, 300);
                    } else {
                        startActivity(new Intent(MainActivity.this, BindActivity.class));
                    }
                }
                break;
            case R.id.layout_main_menu_4_ll:
                closeDialRoot();
                closeDial();
                ivOpenQq.setVisibility(View.GONE);
                setSelectIconText(4);
                switchContent(mCurFragment, mFragments[3]);
                break;
        }
        currentId = v.getId();
    }

    ///////////////////////interact with dialpad/////////////////////////
    /**
     * 输入框是否为空
     *
     * @return
     */
    private boolean isInputEmpty() {
        return (mEdInput.length() == 0);
    }

    /**
     * 清空输入框
     */
    public void clearInput() {
        if (mEdInput != null) {
            mEdInput.getText().clear();
        }
    }

    /////////////////////////////////////////////////////////////
    /**
     * 震动
     */
    private void vibrate() {
        if (mVibratorMgr != null) {
            // The pattern means no initial delay and then 50 ms of vibration. -1 plays it once,
            // without repeating.
            long[] pattern = {0, 50}; //pattern = {休眠，震动，休眠，震动，...}
            mVibratorMgr.vibrate(pattern, -1);
        }
    }

    //声音
    private static final int TONE_RELATIVE_VOLUME = 80; //声音音量
    private static final int DIAL_TONE_STREAM_TYPE = AudioManager.STREAM_DTMF; //声音类型
    /**
     * Every key tone plays for 100 ms.
     */
    private static final int TONE_LENGTH_INFINITE = 100; // 大于0
    private ToneGenerator mToneGenerator; //声音生成器
    private Vibrator mVibratorMgr;       //震动器

    /**
     * 如果当前是发声阶段，则停止当前的发声。(停止并不是指震动，声音可以设置一次播放多长时间)
     */
    private void stopTone() {

        if (mIsFeedBackEnable) {
            // The lock guards mToneGenerator against release in onStop while a tone is being
            // started or stopped.
            synchronized (mToneGeneratorLock) {
                if (mToneGenerator != null) {
                    mToneGenerator.stopTone();
                }
            }
        }
    }

    /**
     * 触发反馈机制，静音模式下不反馈，否则震动并发声
     */
    private void triggerFeedBack(int toneType, int durationMs) {
        if (mIsFeedBackEnable) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int ringerMode = audioManager.getRingerMode();
            // In silent mode neither the tone nor the vibration is produced. Only the else branch
            // ever vibrates.
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                    vibrate();
                }
            } else {
                vibrate();
                synchronized (mToneGeneratorLock) {
                    if (mToneGenerator != null) {
                        mToneGenerator.startTone(toneType, durationMs);
                    }
                }
            }
        }
    }

    private final Object mToneGeneratorLock = new Object();

    /**
     * Gives feedback for the key, then sends a synthetic key-down to the field. The field inserts
     * the character at the cursor, or deletes one for KEYCODE_DEL.
     */
    private void keyPressed(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_1:
                triggerFeedBack(ToneGenerator.TONE_DTMF_1, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_2:
                triggerFeedBack(ToneGenerator.TONE_DTMF_2, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_3:
                triggerFeedBack(ToneGenerator.TONE_DTMF_3, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_4:
                triggerFeedBack(ToneGenerator.TONE_DTMF_4, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_5:
                triggerFeedBack(ToneGenerator.TONE_DTMF_5, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_6:
                triggerFeedBack(ToneGenerator.TONE_DTMF_6, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_7:
                triggerFeedBack(ToneGenerator.TONE_DTMF_7, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_8:
                triggerFeedBack(ToneGenerator.TONE_DTMF_8, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_9:
                triggerFeedBack(ToneGenerator.TONE_DTMF_9, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_STAR:
                triggerFeedBack(ToneGenerator.TONE_DTMF_S, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_0:
                triggerFeedBack(ToneGenerator.TONE_DTMF_0, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_POUND:
                triggerFeedBack(ToneGenerator.TONE_DTMF_P, TONE_LENGTH_INFINITE);
                break;
            default:
                break;
        }

        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        mEdInput.onKeyDown(keyCode, event);
        // If the cursor is at the end of the text we hide it.
        final int length = mEdInput.length();
        // The cursor is hidden when it sits at the end with no selection. Tapping the field shows
        // it again if the field is not empty.
        if (length == mEdInput.getSelectionStart() && length == mEdInput.getSelectionEnd()) {
            mEdInput.setCursorVisible(false);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The generator lives from onStart to onStop. If it cannot be built, it stays null and key
        // presses only vibrate.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                try {
                    mToneGenerator = new ToneGenerator(DIAL_TONE_STREAM_TYPE, TONE_RELATIVE_VOLUME);
                } catch (RuntimeException e) {
                    mToneGenerator = null;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTone();
    }


    @Override
    public void onStop() {
        super.onStop();
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator != null) {
                mToneGenerator.release();
                mToneGenerator = null;
            }
        }
    }

    /**
     * 是否触发反馈机制
     */
    private boolean mIsFeedBackEnable = true;

    private void showDial() {
        // The y offsets are in multiples of the view's own height: the button starts 10 heights
        // below and slides into place.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 10f,
                Animation.RELATIVE_TO_SELF, 0f);
        translate.setDuration(500); // 动画时间
        translate.setFillAfter(true);// 动画完成后停在末尾
        ivDailDialback.startAnimation(translate);
        // Visibility changes right after the animation starts, so the view is visible for the
        // whole slide-in.
        ivDailDialback.setVisibility(View.VISIBLE);
    }


    private void closeDial() {
        // Visibility is set to GONE straight after the animation starts, so the slide-out may not
        // be seen.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 10f);
        translate.setDuration(500); // 动画时间
        translate.setFillAfter(false);// 动画完成后不停在末尾
        ivDailDialback.startAnimation(translate);
        ivDailDialback.setVisibility(View.GONE);
    }

    private void showDialRoot() {
        // The dial pad slides up from one full height below its resting place.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        translate.setDuration(500); // 动画时间
        translate.setFillAfter(true);// 动画完成后停在末尾
        layoutMainDialRoot.startAnimation(translate);
        layoutMainDialRoot.setVisibility(View.VISIBLE);
    }

    private void closeDialRoot() {
        // 拨号盘显示时才收起
        if (layoutMainDialRoot.getVisibility() == View.VISIBLE) {
            TranslateAnimation translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f);
            translate.setDuration(500); // 动画时间
            translate.setFillAfter(false);// 动画完成后不停在末尾
            layoutMainDialRoot.startAnimation(translate);
            layoutMainDialRoot.setVisibility(View.GONE);
        }
    }

    private final class MainMenu {
        public static final int INDEX_0 = 0;
        public static final int INDEX_1 = 1;
        public static final int INDEX_2 = 2;
        public static final int INDEX_3 = 3;
        public static final int INDEX_4 = 4;

    }

    /**
     * Tabs 0, 1, 2 and 4 use indexes 0, 1, 2 and 3 here. The icon and text arrays keep all five
     * tabs.
     */
    private Fragment[] mFragments = new Fragment[4];
    private Fragment mCurFragment;
    private ImageView[] mIcons = new ImageView[5];
    private TextView[] mTvs = new TextView[5];

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // getIntent() must return the new intent, because the type is read from it below.
        setIntent(intent);

        // Every new intent first resets to the shop tab with the QQ button, then applies its type
        // 200 ms later.
        ivOpenQq.setVisibility(View.VISIBLE);

        setSelectIconText(0);
        switchContent(mCurFragment, mFragments[0]);

        final int type = getIntent().getIntExtra("type", -1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 1: {
                        ivOpenQq.setVisibility(View.GONE);
                        setSelectIconText(1);
                        switchContent(mCurFragment, mFragments[1]);
                        return;
                    }
                    case 2: {
                        // 拨打电话
                        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile) && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                            showDialRoot();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showDial();
                                }
                            }, 300);
                        } else {
                            startActivity(new Intent(MainActivity.this, BindActivity.class));
                        }
                        return;
                    }
                    case 3: {
                        WebViewActivity.skip(MainActivity.this, "http://shop.example/home/index?id=" + DaoHelper.getInstance().getLoginBean().ID, "话淘宝");
                        return;
                    }
                    case 4: {
                        // 二维码扫描
                        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile) && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                            startActivity(new Intent(MainActivity.this, ScanCodeActivity2.class));
                        } else {
                            startActivity(new Intent(MainActivity.this, BindActivity.class));
                        }
                        return;
                    }
                    // Type 6 acts on the push message stored by DaoHelper. Nothing happens when
                    // none is stored.
                    case 6: {
                        PushMessageBean pushMessageBean = DaoHelper.getInstance().getPushMessage();
                        if (pushMessageBean != null) {
                            switch (pushMessageBean.type) {
                                case "0":
                                    ivOpenQq.setVisibility(View.GONE);
                                    setSelectIconText(1);
                                    switchContent(mCurFragment, mFragments[1]);
                                    break;
                                case "1":
                                    String url = pushMessageBean.go;
                                    // Only URLs containing "http" are acted on. The checks run in
                                    // order, so a taobao.com link never reaches the placeholder
                                    // replacement below.
                                    if (url.contains("http")) {
                                        if (url.contains("taobao.com")) {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW"); // was "Android...": no such action
                                            Uri content_url = Uri.parse(url.replace("https://", "taobao://"));
                                            intent.setData(content_url);
                                            intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                                            startActivity(intent);
                                        } else if (url.contains("Agent_id")) {
                                            // Each placeholder word is replaced with the matching
                                            // id, for example "...?a=Agent_id" becomes "...?a="
                                            // plus the parent id.
                                            WebViewActivity.skip(MainActivity.this, url.replace("Agent_id", DaoHelper.getInstance().getLoginBean().ParentId), pushMessageBean.title);
                                        } else if (url.contains("Shop_id")) {
                                            WebViewActivity.skip(MainActivity.this, url.replace("Shop_id", DaoHelper.getInstance().getShopInfoBean().getID()), pushMessageBean.title);
                                        } else if (url.contains("User_id")) {
                                            WebViewActivity.skip(MainActivity.this, url.replace("User_id", DaoHelper.getInstance().getLoginBean().ID), pushMessageBean.title);
                                        } else if (url.contains("Telphone")) {
                                            new MyDialog(MainActivity.this).showCommonDialog("提示", "是否拨打电话" + url.substring(url.indexOf("*") + 1) + "?", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + url.substring(url.indexOf("*") + 1)));
                                                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(phoneIntent);
                                                }
                                            });
                                        } else if (url.contains("MiniApplication")) {
                                            String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
                                            IWXAPI api = WXAPIFactory.createWXAPI(MainActivity.this, appId);
                                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                                            // 0 selects the release build of the mini program.
                                            req.miniprogramType = 0;// 0 为正式版，可选打开 开发版，体验版和正式版
                                            api.sendReq(req);
                                        } else {
                                            WebViewActivity.skip(MainActivity.this, url, pushMessageBean.title);
                                        }
                                    }
                                    break;
                                case "2":
                                    // 消息中心
                                    startActivity(new Intent(MainActivity.this, MessageActivity.class));
                                    break;
                                case "3":
                                    WebViewActivity.skip(MainActivity.this, "http://shop.example/home/Order2?id=" + DaoHelper.getInstance().getLoginBean().ID, "我的订单");
                                    break;
                            }
                        }
                        break;
                    }
                }
            }
        }, 200);
    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> bannerBeanList, boolean isSuccess, String msg) {
        if (isSuccess) {
            if (bannerBeanList != null && bannerBeanList.size() > 0) {
                DaoHelper.getInstance().saveBannersToSp(bannerBeanList);
            }
        }
    }

    @Override
    public void onGetPic(String startGetPic, boolean isSuccess, String msg) {
        // An empty result downloads nothing. A value without "http" is treated as a path relative
        // to ApiHelper.BASE_URL.
        if (!TextUtils.isEmpty(startGetPic)) {
            if (startGetPic.contains("http")) {
                mPresenter.download(startGetPic);
            } else {
                mPresenter.download(ApiHelper.BASE_URL + startGetPic);
            }
        }
    }

    private void switchContent(Fragment from, Fragment to) {
        // Switching to the tab already shown is a no-op, so the same fragment is never hidden and
        // shown again.
        if (mCurFragment != to) {
            mCurFragment = to;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The container is hidden until 10 ms after this commit, which avoids showing a partly
            // swapped frame. Both the post and setVisibility run on the main thread, so INVISIBLE
            // below is applied first.
            mContentFL.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContentFL.setVisibility(View.VISIBLE);
                }
            }, 10);
            // A fragment is added once and then only shown or hidden, so its state is kept across
            // tab changes.
            if (!to.isAdded()) { // 先判断是否被add过
                ft.hide(from).add(R.id.main_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                ft.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mContentFL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * index runs from 0 to 4 and must stay within mIcons, mTvs and both icon arrays, which all
     * have five entries.
     */
    private void setSelectIconText(int index) {
        resetAllMenus();
        mIcons[index].setImageResource(ICONS_SELECTED[index]);
        mTvs[index].setTextColor(getResources().getColor(R.color.colorPrimary2));
    }

    private void resetAllMenus() {
        for (TextView tv : mTvs) {
            tv.setTextColor(Color.parseColor("#272727"));
        }
        for (int i = 0; i < mIcons.length; i++) {
            mIcons[i].setImageResource(ICONS_NORMAL[i]);
        }
    }

    final int[] ICONS_NORMAL = {
            R.drawable.ic_main_menu_1_normal,
            R.drawable.ic_main_menu_2_normal,
            R.drawable.ic_main_menu_3_normal,
            R.drawable.ic_main_menu_4_normal,
            R.drawable.ic_main_menu_5_normal,
    };

    final int[] ICONS_SELECTED = {
            R.drawable.ic_main_menu_1_selected,
            R.drawable.ic_main_menu_2_selected,
            R.drawable.ic_main_menu_3_selected,
            R.drawable.ic_main_menu_4_selected,
            R.drawable.ic_main_menu_5_selected,
    };

    @Override
    public void onGetAgentTels(CallBackTelAllBean callBackTelAllBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            DaoHelper.getInstance().setCallBackTelAllBean(callBackTelAllBean);
            Util.insertDataToLocalAddress(this, callBackTelAllBean);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean, AttributionBean attributionBean, TaobaoBean taobaoBean, QQBean qqBean, WeXinBean weXinBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            DaoHelper.getInstance().setLoginBean(loginBean);
            DaoHelper.getInstance().setTaobaoBean(taobaoBean);
            DaoHelper.getInstance().setQQBean(qqBean);
            DaoHelper.getInstance().setWeXinBean(weXinBean);
            // The attribution's phone is overwritten with the login mobile. onResume sends it for
            // the start picture.
            attributionBean.setPhone(loginBean.Mobile);
            DaoHelper.getInstance().setAttributionBean(attributionBean);
            // Only the user name is taken from the server's shop info. Every other field of the
            // stored shop bean is kept.
            ShopInfoBean shopBean = DaoHelper.getInstance().getShopInfoBean();
            shopBean.setUserName(shopInfoBean.getUserName());
            DaoHelper.getInstance().setShopInfoBean(shopBean);
            DaoHelper.getInstance().setLoginBean(loginBean);
        }
    }

    @Override
    public void onGetCheckResult(boolean isSuccess, String msg, AttributionBean attributionBean) {
        if (isSuccess) {
            tvDailAddress.setText(attributionBean.Province + "," + attributionBean.City);
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    ///////////////////////退出提示/////////////////////////////////////////
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 limits this to the first press, so holding Back does not count as the
        // second press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void exit() {
        // Back first closes an open dial pad. Only when it is closed does the double-press exit
        // apply.
        if (layoutMainDialRoot.getVisibility() == View.VISIBLE) {
            closeDialRoot();
            closeDial();
        } else {
            // A second Back within 2000 ms of the toast finishes the activity. After that window,
            // the toast is shown again and the window restarts.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(com.evlaza.library_comres.bean.PushMessageBean event) {
        if (event != null) {
            switch (event.go) {
                case "0":
                    break;
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so EventBus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @BindView(R.id.iv_dail_back)
    ImageView ivDailBack;
    @BindView(R.id.tv_dail_recentdial)
    TextView tvDailRecentdial;
    @BindView(R.id.tv_dail_telbook)
    TextView tvDailTelbook;

    @BindView(R.id.btn_dial_digist_1)
    RelativeLayout btnDialDigist1;
    @BindView(R.id.btn_dial_digist_2)
    RelativeLayout btnDialDigist2;
    @BindView(R.id.btn_dial_digist_3)
    RelativeLayout btnDialDigist3;
    @BindView(R.id.btn_dial_digist_4)
    RelativeLayout btnDialDigist4;
    @BindView(R.id.btn_dial_digist_5)
    RelativeLayout btnDialDigist5;
    @BindView(R.id.btn_dial_digist_6)
    RelativeLayout btnDialDigist6;
    @BindView(R.id.btn_dial_digist_7)
    RelativeLayout btnDialDigist7;
    @BindView(R.id.btn_dial_digist_8)
    RelativeLayout btnDialDigist8;
    @BindView(R.id.btn_dial_digist_9)
    RelativeLayout btnDialDigist9;
    @BindView(R.id.btn_dial_digist_other)
    RelativeLayout btnDialDigistOther;
    @BindView(R.id.btn_dial_digist_0)
    RelativeLayout btnDialDigist0;
    @BindView(R.id.btn_dial_digist_other2)
    RelativeLayout btnDialDigistOther2;
    @BindView(R.id.btn_dial_input_delete)
    RelativeLayout btnDialInputDelete;

    @BindView(R.id.main_start_img_bg_view)
    View mainStartImgBgView;
    @BindView(R.id.main_start_img)
    ImageView mainStartImg;
    @BindView(R.id.iv_main_start_gif)
    GifImageView mainStartGif;

}
