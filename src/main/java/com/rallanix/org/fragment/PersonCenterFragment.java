/*
 * Shows the signed-in user's profile page: initUser fills avatar, account, nickname and balance
 * from the LoginBean stored in DaoHelper, and onActivityCreated either starts a one-second Timer
 * countdown to the account's end time or shows an alternate label. Clicks on every registered view
 * go to one onClick that opens activities or web pages, toggles the collapsible panel, or starts
 * the avatar flow. The avatar flow chains request codes through onActivityResult: camera or
 * gallery, then the system crop into mCameraFile, then compression and upload through the
 * presenter. The presenter callbacks update the views and the beans saved in DaoHelper.
 */
package com.rallanix.org.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_cocodialog.animations.slideEnter.SlideBottomEnter;
import com.evlaza.library_cocodialog.animations.slideExit.SlideBottomExit;
import com.evlaza.library_cocodialog.dialogs.ActionSheetDialog;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.telrotro.andbase.utils.FileUtil;
import com.telrotro.andbase.utils.ImageUtil;
import com.telrotro.andbase.widget.CircleImageView;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.rallanix.org.R;
import com.rallanix.org.activity.BindManageActivity;
import com.rallanix.org.activity.CdrCheckActivity;
import com.rallanix.org.activity.LoginActivity;
import com.rallanix.org.activity.MainActivity;
import com.rallanix.org.activity.SettingActivity;
import com.rallanix.org.presenters.PersonCenterPresenter;
import com.rallanix.org.tbsweb.BrowserActivity;
import com.rallanix.org.utils.HaveSdCard;
import com.rallanix.org.views.IPersonCenterView;
import com.rallanix.org.web.WebViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PersonCenterFragment extends BaseFragment<IPersonCenterView, PersonCenterPresenter> implements IPersonCenterView, View.OnClickListener {
    /**
     * Request codes are distinct so onActivityResult can tell which launch returned; 1 and 2 come
     * from the photo dialog, 3 from startPhotoZoom and 4 from the settings button.
     */
    public static final int REQ_TAKE_PIC = 1;

    public static final int REQ_PICK_PIC = 2;
    public static final int REQ_CLIP_PIC = 3;

    public static final int REQ_SETTING = 4;
    /**
     * Target file for camera and crop output; takePhoto and chooseFileFromLocal each replace it
     * with a new cache file, and onActivityResult reads it after the camera and crop return, so
     * one of them must run first.
     */
    private File mCameraFile;

    @BindView(R.id.iv_person_avatar)
    CircleImageView ivPersonAvatar;
    @BindView(R.id.iv_person_pay)
    ImageView ivPersonPay;
    @BindView(R.id.iv_person_bind_manager)
    ImageView ivPersonOnlinePay;
    @BindView(R.id.iv_person_check)
    ImageView ivPersonCheck;
    @BindView(R.id.iv_person_setting)
    RelativeLayout ivPersonSetting;
    @BindView(R.id.tv_person_nick)
    TextView tvPersonNick;
    @BindView(R.id.tv_person_account)
    TextView tvPersonAccount;
    @BindView(R.id.tv_person_avail_time)
    RollingTextView tvAvailTime;
    @BindView(R.id.tv_person_avail_time2)
    TextView tvPersonAvailTime2;
    @BindView(R.id.tv_person_avail_time3)
    TextView tvPersonAvailTime3;
    @BindView(R.id.tv_person_money)
    TextView tvPersonMoney;
    @BindView(R.id.tv_person_check)
    TextView tvPersonCheck;
    @BindView(R.id.tv_person_bind_manager)
    TextView tvPersonOnlinePay;
    @BindView(R.id.tv_person_pay)
    TextView tvPersonPay;
    @BindView(R.id.person_homekeeper_root)
    LinearLayout personHomekeeperRoot;
    @BindView(R.id.person_aboutus_root)
    LinearLayout personAboutusRoot;
    @BindView(R.id.person_help_root)
    LinearLayout personHelpRoot;

    /**
     * Order matters: index 0 starts the camera and index 1 the gallery in the switch inside
     * showPhotoDialog.
     */
    final String[] mStringItems = {"拍照", "从相册中选取"};

    private ActionSheetDialog dialog;

    /**
     * Set by initUser and read by the countdown task, so initUser has to run before the timer is
     * scheduled.
     */
    private LoginBean loginBean;

    @BindView(R.id.my_updown_root)
    LinearLayout myUpdownRoot;

    @BindView(R.id.person_my_root)
    LinearLayout personMyRoot;

    @BindView(R.id.iv_my_updown)
    ImageView ivMyUpdown;

    @BindView(R.id.person_orders_root)
    LinearLayout personOrdersRoot;
    @BindView(R.id.person_investment_center_root)
    LinearLayout personInvestmentCenterRoot;
    @BindView(R.id.person_ad_request_root)
    LinearLayout personAdRequestRoot;
    @BindView(R.id.person_pay_record_root)
    LinearLayout personPayRecordRoot;

    @BindView(R.id.person_bind_root)
    LinearLayout personBindRoot;

    /**
     * Measured height of the collapsible panel, 0 until showMy has laid it out once; hideMy slides
     * the panel to minus this value.
     */
    private int panelHeight;
    @BindView(R.id.person_kehu_hezuo_root)
    LinearLayout personKehuHezuoRoot;


    /**
     * One Timer per fragment instance; onDestroy cancels and drops it, and a cancelled
     * java.util.Timer cannot schedule new tasks.
     */
    Timer timer = new Timer();

    /**
     * Turns the arrow from 0 to 180 degrees around its center in 200 ms; setFillAfter keeps the
     * final angle after the animation ends. hideMy uses it.
     */
    public static void rotateArrowUpAnimation(ImageView iv) {
        if (iv != null) {
            final RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);// 动画时间
            rotate.setFillAfter(true);
            iv.startAnimation(rotate);
        }
    }

    /**
     * Reverse turn from 180 back to 0 degrees, used by showMy, so the two calls move the arrow
     * between its two positions.
     */
    public static void rotateArrowDownAnimation(ImageView iv) {
        if (iv != null) {
            final RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);// 动画时间
            rotate.setFillAfter(true);
            iv.startAnimation(rotate);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout attributes on the XML root are not resolved
        // against a container; ButterKnife then fills every @BindView field from this view.
        View v = inflater.inflate(R.layout.main_person_center_fragment, null);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must come first: it loads loginBean, which the end-time check below dereferences.
        initUser();

        // Starts with the panel collapsed; panelHeight is still 0 here, so no visible slide
        // happens.
        hideMy();

        // EndTime must hold at least 19 characters with a number at indexes 6 to 18, or substring
        // or Long.valueOf throws; that 13-character number is formatted with the date pattern and
        // compared, and the result picks the countdown labels or the third label.
        if (com.evlaza.library_comres.utils.Util.compareTime(com.evlaza.library_comres.utils.Util.convert2String(Long.valueOf(loginBean.EndTime.substring(6, 19)), "yyyy-MM-dd HH:mm:ss"))) {
            tvAvailTime.setVisibility(View.VISIBLE);
            tvPersonAvailTime2.setVisibility(View.VISIBLE);
            tvPersonAvailTime3.setVisibility(View.GONE);

            // Runs at once and then every 1000 ms on the Timer's own thread; each tick recomputes
            // the remaining time from EndTime rather than decrementing a stored value.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    final long time = com.evlaza.library_comres.utils.Util.calculateTime(com.evlaza.library_comres.utils.Util.convert2String(Long.valueOf(loginBean.EndTime.substring(6, 19)), "yyyy-MM-dd HH:mm:ss")) - 1000L;
                    // TextViews may only be changed on the main thread, so the text update is
                    // posted there from the timer thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvAvailTime.setText(com.evlaza.library_comres.utils.Util.calculateTime2(time) + ")");
                        }
                    });
                }
            }, 0, 1000);
        } else {
            tvAvailTime.setVisibility(View.GONE);
            tvPersonAvailTime2.setVisibility(View.GONE);
            tvPersonAvailTime3.setVisibility(View.VISIBLE);
        }

        // Every listener points to this fragment, so each clickable id needs a case in onClick or
        // its click falls to the default branch and does nothing.
        ivPersonAvatar.setOnClickListener(this);
        ivPersonCheck.setOnClickListener(this);
        tvPersonCheck.setOnClickListener(this);
        ivPersonPay.setOnClickListener(this);
        tvPersonPay.setOnClickListener(this);
        personHomekeeperRoot.setOnClickListener(this);
        personAboutusRoot.setOnClickListener(this);
        personHelpRoot.setOnClickListener(this);
        ivPersonSetting.setOnClickListener(this);
        personMyRoot.setOnClickListener(this);
        personOrdersRoot.setOnClickListener(this);
        personInvestmentCenterRoot.setOnClickListener(this);
        personAdRequestRoot.setOnClickListener(this);
        ivPersonOnlinePay.setOnClickListener(this);
        tvPersonOnlinePay.setOnClickListener(this);
        personPayRecordRoot.setOnClickListener(this);
        personBindRoot.setOnClickListener(this);
        personKehuHezuoRoot.setOnClickListener(this);
    }

    /**
     * Refills the header views from the LoginBean currently stored in DaoHelper; it runs again
     * after login data is refreshed and after returning from settings.
     */
    private void initUser() {
        loginBean = DaoHelper.getInstance().getLoginBean();

        // A picture value containing "http" is used as a full URL; anything else is treated as a
        // path on the API server, e.g. "/img/a.jpg" becomes BASE_URL + "/img/a.jpg". The default
        // avatar drawable is the placeholder.
        if (loginBean.getPic().contains("http")) {
            ComApp.displayImg(getActivity(), loginBean.getPic(), R.drawable.ic_person_default_avatar, ivPersonAvatar);
        } else {
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + loginBean.getPic(), R.drawable.ic_person_default_avatar, ivPersonAvatar);
        }

        tvPersonAccount.setText("账户:" + loginBean.Mobile);

        // An empty or null user name shows a placeholder label instead.
        if (TextUtils.isEmpty(loginBean.getUserName())) {
            tvPersonNick.setText("未设置昵称");
        } else {
            tvPersonNick.setText(loginBean.getUserName());
        }

        tvPersonMoney.setText(loginBean.Blance + "元");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        System.out.println("onHiddenChanged............PersonCenterFragment.");
        // Only when the fragment becomes visible again: refresh balance and banners and push the
        // device token.
        if (!hidden) {
            mPresenter.getBlance();
            mPresenter.getAllBanner();
            mPresenter.updateDeviceToken();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the per-second task so it no longer posts text updates once the fragment is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean, AttributionBean attributionBean, TaobaoBean taobaoBean, QQBean qqBean, WeXinBean weXinBean, boolean isSuccess, String msg) {
        // On failure nothing is stored and the header keeps its current values.
        if (isSuccess) {
            DaoHelper.getInstance().setLoginBean(loginBean);
            DaoHelper.getInstance().setTaobaoBean(taobaoBean);
            DaoHelper.getInstance().setQQBean(qqBean);
            DaoHelper.getInstance().setWeXinBean(weXinBean);
            // The attribution bean is saved with the login mobile number as its phone, which the
            // pay-record link in onClick later reads.
            attributionBean.setPhone(loginBean.Mobile);
            DaoHelper.getInstance().setAttributionBean(attributionBean);

            // Only the user name is copied into the shop info already stored, so its other fields
            // keep their earlier values.
            ShopInfoBean infoBean = DaoHelper.getInstance().getShopInfoBean();
            infoBean.setUserName(shopInfoBean.getUserName());
            DaoHelper.getInstance().setShopInfoBean(infoBean);
            // new Handler() binds to the calling thread's Looper; initUser runs 500 ms later and
            // rereads the beans just saved.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initUser();
                }
            }, 500);
        }
    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> bannerBeanList, boolean isSuccess, String msg) {
        if (isSuccess) {
            // An empty or null list leaves the banners saved earlier untouched.
            if (bannerBeanList != null && bannerBeanList.size() > 0) {
                DaoHelper.getInstance().saveBannersToSp(bannerBeanList);
            }
        }
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter();
    }

    /**
     * Upload callback: closes the progress bar opened by handelImg, then shows the returned
     * relative url under BASE_URL or toasts the message; the host must be MainActivity for the
     * casts.
     */
    @Override
    public void onGetAdatarUrl(String url, boolean isSuccess, String msg) {
        ((MainActivity) getActivity()).dimissProgressBar();
        if (isSuccess) {
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + url, R.drawable.ic_person_default_avatar, ivPersonAvatar);
        } else {
            ((MainActivity) getActivity()).showToast(msg);
        }
    }

    @Override
    public void onResume() {
        // Balance and banners refresh on every resume; the device token update is done only in
        // onHiddenChanged.
        super.onResume();
        mPresenter.getBlance();
        mPresenter.getAllBanner();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_person_avatar:
                // 头像的监听已注册而 onClick 没有它的分支: 补上, 选图后由 handelImg 上传
                showPhotoDialog();
                break;
            case R.id.iv_person_check:
            case R.id.tv_person_check:
                //初次审核之前检测资质
                startActivity(new Intent(getActivity(), CdrCheckActivity.class));
                break;
            case R.id.iv_person_bind_manager:
            case R.id.tv_person_bind_manager:
                //在线充值
                startActivity(new Intent(getActivity(), BindManageActivity.class));
                break;
            case R.id.iv_person_pay:
            case R.id.tv_person_pay:
                //现金赚取
                WebViewActivity.skip(getActivity(), "http://m.portal-a.example/activity/apphb", "现金赚取");
                break;
            // Started for a result with REQ_SETTING so onActivityResult can refresh the header and
            // handle logout.
            case R.id.iv_person_setting:
                //设置
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), REQ_SETTING);
                break;
            // The panel's visibility is the only toggle state: visible collapses it, gone or
            // invisible expands it.
            case R.id.person_my_root:
                //我的
                if (myUpdownRoot.getVisibility() == View.VISIBLE) {
                    hideMy();
                } else {
                    showMy();
                }
                break;
            // The web entries read the stored LoginBean at click time, so links use the latest
            // saved ID or ParentId.
            case R.id.person_orders_root:
                // 我的订单
                WebViewActivity.skip(getActivity(), "http://shop.store-c.example/home/Order2?id=" + DaoHelper.getInstance().getLoginBean().ID, "我的订单");
                break;
            case R.id.person_bind_root:
                //开通充值
                startActivity(new Intent(getActivity(), BindManageActivity.class));
                break;
            // The phone comes from the attribution bean, which onGetLoginBean saves with the login
            // mobile number.
            case R.id.person_pay_record_root:
                //充值记录
                WebViewActivity.skip(getActivity(), ApiHelper.BASE_URL + "vm9pcEFwaQ/payinfo?parent=" + DaoHelper.getInstance().getLoginBean().ParentId + "&mobile=" + DaoHelper.getInstance().getAttributionBean().getPhone(), "充值记录");
                break;
            case R.id.person_aboutus_root:
                //关于我们
                WebViewActivity.skip(getActivity(), "http://m.portal-a.example/about.html", "关于我们");
                break;
            case R.id.person_kehu_hezuo_root:
                //客户合作
                WebViewActivity.skip(getActivity(), "http://m.portal-b.example/tenders/vip_service", "客户合作");
                break;
            case R.id.person_help_root:
                //帮助中心
                WebViewActivity.skip(getActivity(), "http://app.service-d.example/vm9pcEFwaQ/Helper?agentid=" + DaoHelper.getInstance().getLoginBean().ID, "帮助中心");
                break;
            // Opens the browser activity with the URL as intent data and the title as an extra,
            // started from the host activity rather than through WebViewActivity.skip.
            case R.id.person_homekeeper_root:
                //企业管家
                Intent intent = new Intent(getActivity(), BrowserActivity.class);
                Uri uri = Uri.parse("http://app.service-d.example/account/login");
                intent.setData(uri);
                intent.putExtra("title", "企业管家");
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The panel is made visible first because its height is only known after the next layout; the
     * listener removes itself so the slide runs once per expansion, from -panelHeight down to 0 in
     * 500 ms.
     */
    private void showMy() {
        rotateArrowDownAnimation(ivMyUpdown);
        myUpdownRoot.setVisibility(View.VISIBLE);
        myUpdownRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                myUpdownRoot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                panelHeight = myUpdownRoot.getHeight();
                ObjectAnimator.ofFloat(myUpdownRoot, "translationY", new float[]{(float) -panelHeight, 0.0F}).setDuration(500L).start();
            }
        });
    }

    /**
     * Hides the panel at once and then animates translationY from 0 to -panelHeight; panelHeight
     * keeps the value from the last expansion.
     */
    private void hideMy() {
        rotateArrowUpAnimation(ivMyUpdown);
        myUpdownRoot.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(myUpdownRoot, "translationY", new float[]{0.0F, (float) -panelHeight}).setDuration(500L).start();
    }

    /**
     * A new dialog is built on every avatar click; the item index chooses the camera (0) or
     * gallery (1) launch.
     */
    private void showPhotoDialog() {
        dialog = new ActionSheetDialog(getActivity());
        dialog.setTitle("设置头像")
                .setTitleTextSize(16)
                .setItems(mStringItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                takePhoto(REQ_TAKE_PIC);
                                break;
                            case 1:
                                chooseFileFromLocal(REQ_PICK_PIC);
                                break;
                        }
                    }
                })
                .setItemTextSize(16)
                .setCornerRadius(5)
                .setAnimator(new SlideBottomEnter(), new SlideBottomExit());
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for all four request codes.
        if (resultCode == Activity.RESULT_OK) {
            // 拍照返回
            if (requestCode == REQ_TAKE_PIC) {
                // Camera output goes on to the crop step; on API 24 and above the file is passed
                // as a FileProvider content Uri, whose authority must match the app's declared
                // provider, because file Uris shared with other apps throw there.
                if (HaveSdCard.hasSdcard()) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri inputUri = FileProvider.getUriForFile(getActivity(), "com.rallanix.org.fileprovider", mCameraFile); // getUriForFile要注意第二个参类似android:authorities的属性。
                        startPhotoZoom(inputUri);
                    } else {
                        Uri inputUri = Uri.fromFile(mCameraFile);
                        startPhotoZoom(inputUri);
                    }
                } else {
                    ((MainActivity) getActivity()).showToast("未找到存储卡，无法存储照片！");
                }
            }
            // 图库返回
            if (requestCode == REQ_PICK_PIC && data != null) {
                // The gallery's selected Uri goes to the crop, which writes into the mCameraFile
                // created by chooseFileFromLocal.
                startPhotoZoom(data.getData());
                // 裁剪返回
            } else if (requestCode == REQ_CLIP_PIC && data != null) {
                // The cropped image is read back from mCameraFile; a failed decode or an empty
                // file ends the flow with no upload.
                Bitmap bm = BitmapFactory.decodeFile(mCameraFile.getAbsolutePath());
                if (bm == null || mCameraFile.length() == 0) {
                    return;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();//新建一个字节流
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // The preview is shown before the upload finishes; handelImg reads the same file
                // again to compress it.
                ivPersonAvatar.setImageBitmap(bm);
                handelImg();
            } else if (requestCode == REQ_SETTING) {
                //设置界面返回
                initUser();
                // Settings report a logout with the boolean extra "loginout"; the login screen
                // then opens with fromExit set and the host activity finishes.
                if (data != null && data.getBooleanExtra("loginout", false)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Shows a progress bar that onGetAdatarUrl closes; the file is compressed by size with 480 and
     * 800, then by quality with 32 * 1024 = 32768 as the size argument, and the listener uploads
     * the resulting file through the presenter.
     */
    private void handelImg() {
        ((MainActivity) getActivity()).showProgressBar("更新中");
        final Bitmap bp = ImageUtil.compressImgBySize(mCameraFile.getAbsolutePath(), 480, 800);
        ImageUtil.compressImgByQualiy(getActivity(), bp, 32 * 1024, new ImageUtil.OnCompressedListener() {
            @Override
            public void onCompressed(String compressedPath) {
                mPresenter.doUpdateAvatar(new File(compressedPath));
            }
        });
    }

    /**
     * 调用相机拍照
     */
    public String takePhoto(int requestCode) {
        // Each call gets a unique cache path such as img_cache/<millis>.jpg, kept in mCameraFile
        // for the later crop and upload.
        String path = FileUtil.getCacheDir(getActivity(), "img_cache").getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(path);
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动系统相机
        // Without an SD card no EXTRA_OUTPUT is set, yet the camera is still started.
        if (HaveSdCard.hasSdcard()) {
            if (Build.VERSION.SDK_INT >= 24) {
                // API 24 and above need a content Uri plus read and write grants so the camera app
                // can write the file.
                Uri uriForFile = FileProvider.getUriForFile(getActivity(), "com.rallanix.org.fileprovider", mCameraFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentFromCapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
            }
        }
        startActivityForResult(intentFromCapture, requestCode);
        // The path is returned to callers; showPhotoDialog ignores it and relies on mCameraFile.
        return path;
    }

    //从本地选取照片
    public void chooseFileFromLocal(int requestCode) {
        // Creates the file the crop step will write into, since the gallery itself writes nothing
        // there.
        String path = FileUtil.getCacheDir(getActivity(), "img_cache").getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(path);
        Intent albumIntent = new Intent("android.intent.action.PICK", Uri.fromFile(mCameraFile));
        // Replaces the data Uri given in the constructor, so the picker lists external-storage
        // images of any image MIME type.
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, requestCode);
    }

    //系统裁剪方法
    public void startPhotoZoom(Uri uri) {
        // A null Uri does nothing, so no crop result arrives and no upload happens.
        if (uri != null) {
            // 调用系统裁剪
            Intent intents = new Intent("com.android.camera.action.CROP");
            if (Build.VERSION.SDK_INT >= 24) {
                // Lets the crop activity read a content Uri passed on newer API levels.
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            Uri outPutUri = Uri.fromFile(mCameraFile);//裁剪的时候把输出Uri指向file
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intents.setDataAndType(Uri.fromFile(mCameraFile), "image/*");
            } else {
                intents.setDataAndType(uri, "image/*");
            }
            // Crop output is written to mCameraFile, which the REQ_CLIP_PIC branch decodes.
            intents.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
            intents.setDataAndType(uri, "image/*");
            intents.putExtra("crop", "true");
            // A 1:1 aspect and 200 x 200 output give a square avatar; return-data also asks for
            // the bitmap in the result intent.
            intents.putExtra("aspectX", 1);    //X方向上的比例
            intents.putExtra("aspectY", 1);
            intents.putExtra("outputX", 200);// 切图宽
            intents.putExtra("outputY", 200);
            intents.putExtra("return-data", true);
            startActivityForResult(intents, REQ_CLIP_PIC);
        }
    }

}
