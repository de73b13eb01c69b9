/*
 * Shows and edits the logged-in user's profile: onCreate fills the avatar, account, name, gender,
 * email and address views from the LoginBean held by DaoHelper, and onClick routes taps to
 * dialogs, the address picker, logout or save. The avatar flow chains activity results: takePhoto
 * or chooseFileFromLocal creates a fresh cache file in mCameraFile, startPhotoZoom asks a crop
 * activity to write into that file, and the crop result records it as mCroppedFile. Saving sends
 * either a compressed avatar plus the fields, or only the fields, to the presenter. The
 * ISettingView callbacks onUpdateInfo and onUpdateInfoNoPic then dismiss the progress bar and, on
 * success, copy the view values back into the cached LoginBean and finish with RESULT_OK.
 */
package com.rallanix.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.evlaza.library_cocodialog.animations.slideEnter.SlideBottomEnter;
import com.evlaza.library_cocodialog.animations.slideExit.SlideBottomExit;
import com.evlaza.library_cocodialog.dialogs.ActionSheetDialog;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.telrotro.andbase.utils.FileUtil;
import com.telrotro.andbase.utils.ImageUtil;
import com.telrotro.andbase.widget.CircleImageView;
import com.rallanix.org.R;
import com.rallanix.org.presenters.SettingPresenter;
import com.rallanix.org.utils.HaveSdCard;
import com.rallanix.org.views.ISettingView;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SettingActivity extends BaseActivity<ISettingView, SettingPresenter> implements View.OnClickListener, ISettingView {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;

    @BindView(R.id.iv_setting_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.avatar_root)
    LinearLayout avatarRoot;
    @BindView(R.id.phone_root)
    LinearLayout phoneRoot;
    @BindView(R.id.name_root)
    LinearLayout nameRoot;
    @BindView(R.id.sex_root)
    LinearLayout sexRoot;
    @BindView(R.id.email_root)
    LinearLayout emailRoot;
    @BindView(R.id.address_root)
    LinearLayout addressRoot;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.tv_setting_sex)
    TextView tvSettingSex;
    @BindView(R.id.tv_setting_address)
    TextView tvSettingAddress;
    @BindView(R.id.tv_setting_account)
    TextView tvSettingAccount;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.tv_person_exit)
    TextView tvPersonExit;
    /**
     * Loaded once in onCreate and read only there; the save callbacks fetch a fresh LoginBean from
     * DaoHelper instead.
     */
    LoginBean bean;
    /**
     * Target file of the current capture or pick. Each takePhoto or chooseFileFromLocal call
     * replaces it, and the crop step writes its output into it.
     */
    private File mCameraFile;
    /**
     * Set only after a crop result decodes into a bitmap; save checks it to choose between the
     * update with an avatar and the one without.
     */
    private File mCroppedFile;
    /**
     * Index 0 starts the camera and index 1 the album picker in showPhotoDialog.
     */
    final String[] mStringItems = {"拍照", "从相册中选取"};
    /**
     * Index order matches the gender codes sent on save: index 0 is sent as 1 and index 1 as 2.
     */
    final String[] mSexStringItems = {"男", "女"};
    /**
     * Reassigned by each sheet that is opened, so it holds only the last one shown.
     */
    private ActionSheetDialog dialog;
    /**
     * Request codes that onActivityResult uses to tell camera, album and crop results apart; the
     * crop request always uses REQ_CLIP_PIC.
     */
    public static final int REQ_TAKE_PIC = 1;
    public static final int REQ_PICK_PIC = 2;
    public static final int REQ_CLIP_PIC = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("个人资料");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        avatarRoot.setOnClickListener(this);
        nameRoot.setOnClickListener(this);
        sexRoot.setOnClickListener(this);
        emailRoot.setOnClickListener(this);
        addressRoot.setOnClickListener(this);
        tvPersonExit.setOnClickListener(this);
        // A stored avatar path containing "http" is shown as is; any other path gets
        // ApiHelper.BASE_URL in front, so "/img/a.jpg" becomes BASE_URL + "/img/a.jpg". An empty
        // path skips loading.
        bean = DaoHelper.getInstance().getLoginBean();
        if (!TextUtils.isEmpty(bean.getPic())) {
            if (bean.getPic().contains("http")) {
                ComApp.displayImg(this, bean.getPic(), R.drawable.ic_person_default_avatar, ivAvatar);
            } else {
                ComApp.displayImg(this, ApiHelper.BASE_URL + bean.getPic(), R.drawable.ic_person_default_avatar, ivAvatar);
            }
        }
        tvSettingAccount.setText(bean.Mobile);
        if (!TextUtils.isEmpty(bean.getUserName())) {
            edtName.setText(bean.getUserName());
        }
        if (!TextUtils.isEmpty(bean.getGender())) {
            // Stored codes "1" and "2" map to the two labels; any other code leaves the label as
            // the layout set it.
            switch (bean.getGender()) {
                case "1":
                    tvSettingSex.setText("男");
                    break;
                case "2":
                    tvSettingSex.setText("女");
                    break;
            }

        }
        if (!TextUtils.isEmpty(bean.getEmail())) {
            edtEmail.setText(bean.getEmail());
        }
        if (!TextUtils.isEmpty(bean.getAddress())) {
            tvSettingAddress.setText(bean.getAddress());
        }


    }

    @Override
    public void onClick(View v) {
        // Clicks on name_root and email_root fall through to default; those values are typed
        // straight into edtName and edtEmail.
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_text:
                // The progress bar stays up until onUpdateInfo or onUpdateInfoNoPic dismisses it.
                showProgressBar("保存中");
                // length() is 0 for a missing file, so the avatar is uploaded only when the crop
                // step actually wrote the file kept in mCroppedFile.
                if (mCroppedFile != null && mCroppedFile.length() > 0) {
                    // The cropped image is first scaled by size with bounds 480 and 800, then
                    // compressed by quality with 1024 * 32 = 32768 as its target. The update runs
                    // only inside that callback, using the compressed file's path.
                    Bitmap bp = ImageUtil.compressImgBySize(mCroppedFile.getAbsolutePath(), 480, 800);
                    ImageUtil.compressImgByQualiy(this, bp, 1024 * 32, new ImageUtil.OnCompressedListener() {

                        @Override
                        public void onCompressed(String compressedPath) {
                            // Gender is encoded from the label text: "男" gives 1, "女" gives 2, and
                            // a label that was never chosen gives 0.
                            int sex = 0;
                            if ("男".equals(tvSettingSex.getText().toString())) {
                                sex = 1;
                            } else if ("女".equals(tvSettingSex.getText().toString())) {
                                sex = 2;
                            }
                            mPresenter.doUpdateInfo(new File(compressedPath), tvSettingAddress.getText().toString(), edtName.getText().toString(),
                                    sex, edtEmail.getText().toString());
                        }
                    });
                } else {
                    // Same gender encoding as the avatar branch, used for an update without a new
                    // picture.
                    int sex = 0;
                    if ("男".equals(tvSettingSex.getText().toString())) {
                        sex = 1;
                    } else if ("女".equals(tvSettingSex.getText().toString())) {
                        sex = 2;
                    }
                    mPresenter.doUpdateInfoNoAvatar(tvSettingAddress.getText().toString(), edtName.getText().toString(),
                            sex, edtEmail.getText().toString());
                }

                break;
            case R.id.address_root:
                selectAddress();
                break;
            case R.id.avatar_root:
                showPhotoDialog();
                break;
            case R.id.sex_root:
                showSexDialog();
                break;
            case R.id.tv_person_exit:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * On a successful logout this sets DaoHelper's first-login flag, returns RESULT_OK with the
     * "loginout" extra set to true, and closes. A failure only shows a toast and keeps the screen
     * open.
     */
    public void logout() {
        //登出阿里百川SDK
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(this, new LogoutCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(SettingActivity.this, "登出成功 ", Toast.LENGTH_LONG).show();
                DaoHelper.getInstance().setIsFirstLogin(true);
                setResult(RESULT_OK, new Intent().putExtra("loginout", true));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(SettingActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens a bottom action sheet whose item index decides the avatar source; the request code
     * passed on later routes the result in onActivityResult.
     */
    private void showPhotoDialog() {
        dialog = new ActionSheetDialog(this);
        dialog.setTitle("设置头像").setTitleTextSize(16f).
                setItems(mStringItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                takePhoto(REQ_TAKE_PIC);
                                break;
                            case 1:

                                chooseFileFromLocal(REQ_PICK_PIC);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setItemTextSize(16f)
                .setCornerRadius(5f)
                .setAnimator(new SlideBottomEnter(), new SlideBottomExit());
        dialog.show();
    }


    /**
     * The chosen label is only shown in tvSettingSex; it is encoded and sent when the user saves.
     */
    private void showSexDialog() {
        dialog = new ActionSheetDialog(this);
        dialog.setTitle("设置性别").setTitleTextSize(16f).
                setItems(mSexStringItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 存着性别
                        tvSettingSex.setText(mSexStringItems[which]);
                    }
                })
                .setItemTextSize(16f)
                .setCornerRadius(5f)
                .setAnimator(new SlideBottomEnter(), new SlideBottomExit());
        dialog.show();
    }

    /**
     * Each call creates a new timestamped file in img_cache and stores it in mCameraFile. The crop
     * result reads that field, and the later upload reads the cropped file kept in mCroppedFile.
     */
    public String takePhoto(int requestCode) {
        // currentTimeMillis in the name gives each attempt its own file, of the form
        // img_cache/<millis>.jpg.
        String path = FileUtil.getCacheDir(this, "img_cache").getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(path);
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (HaveSdCard.hasSdcard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uriForFile = FileProvider.getUriForFile(this, "com.rallanix.org.fileprovider", mCameraFile);

                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentFromCapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(mCameraFile));
            }
        }
        startActivityForResult(intentFromCapture, requestCode);
        // The returned path equals mCameraFile's path; showPhotoDialog ignores it.
        return path;
    }

    public void chooseFileFromLocal(int requestCode) {
        // A fresh cache file is created here too, so the crop step has an output target for the
        // picked image.
        String path = FileUtil.getCacheDir(this, "img_cache").getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(path);
        Intent albumIntent = new Intent(Intent.ACTION_PICK, Uri.fromFile(mCameraFile));
        // setDataAndType replaces the file Uri given to the constructor, so the picker browses
        // external images.
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_TAKE_PIC) {
                // 判断存储卡是否可以用，可用进行存储
                if (HaveSdCard.hasSdcard()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The camera wrote into mCameraFile, so that same file is fed to the crop
                        // step, through FileProvider on N and later.
                        Uri inputUri = FileProvider.getUriForFile(this, "com.rallanix.org.fileprovider", mCameraFile);
                        startPhotoZoom(inputUri);
                    } else {
                        Uri inputUri = Uri.fromFile(mCameraFile);
                        startPhotoZoom(inputUri);
                    }

                } else {
                    showToast("未找到存储卡，无法存储照片！");
                }
            }
            // Album results carry the chosen image's Uri in data, and that Uri becomes the crop
            // source.
            if (requestCode == REQ_PICK_PIC && data != null) {
                Uri uri = data.getData();
                startPhotoZoom(uri);
            } else if (requestCode == REQ_CLIP_PIC && data != null) {
                // The crop wrote into mCameraFile through EXTRA_OUTPUT, so the result is read from
                // that file rather than from data. A file that does not decode leaves mCroppedFile
                // and the preview unchanged.
                Bitmap bm = BitmapFactory.decodeFile(mCameraFile.getAbsolutePath());
                if (bm == null) {
                    return;
                }
                mCroppedFile = mCameraFile;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                //以最高质量压缩到baos
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                ivAvatar.setImageBitmap(bm);

            }
        }

    }

    /**
     * Asks the system crop activity for a 1:1 crop sized 200 by 200 and written to mCameraFile,
     * with its result returning under REQ_CLIP_PIC. A null uri starts nothing.
     */
    public void startPhotoZoom(Uri uri) {
        if (uri != null) {
            Intent intents = new Intent();
            intents.setAction("com.android.camera.action.CROP");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Lets the crop activity read a FileProvider Uri coming from the camera step.
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            Uri outPutUri = Uri.fromFile(mCameraFile);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intents.setDataAndType(Uri.fromFile(mCameraFile), "image/*");
            } else {
                intents.setDataAndType(uri, "image/*");
            }
            intents.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
            //裁剪图片
            intents.setDataAndType(uri, "image/*");
            //裁剪
            intents.putExtra("crop", "true");
            //裁剪宽高比
            intents.putExtra("aspectX", 1);
            intents.putExtra("aspectY", 1);
            //裁剪输出大小
            intents.putExtra("outputX", 200);
            intents.putExtra("outputY", 200);
            intents.putExtra("return-data", true);
            startActivityForResult(intents, REQ_CLIP_PIC);

        }
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }


    /**
     * The picker opens preset to 福建省, 厦门市 and 湖里区, with only the province wheel cyclic. The choice
     * is kept only as display text in tvSettingAddress, which save sends as the address.
     */
    private void selectAddress() {
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("福建省")
                .city("厦门市")
                .district("湖里区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                String town = citySelected[3];

                // The parts are trimmed and joined with "-", so "福建省 ", "厦门市" and "湖里区" give
                // "福建省-厦门市-湖里区".
                tvSettingAddress.setText(province.trim() + "-" + city.trim() + "-" + district.trim());

            }
        });
    }

    @Override
    public void onUpdateInfo(String pic, boolean isSuccess, String msg) {
        dimissProgressBar();
        if (isSuccess) {
            // 缓存一下用户信息到本地
            LoginBean loginBean = DaoHelper.getInstance().getLoginBean();
            loginBean.setPic(pic);
            loginBean.setAddress(tvSettingAddress.getText().toString());
            loginBean.setEmail(edtEmail.getText().toString());
            // 性别按 onCreate 读取的编码保存
            String sexText = tvSettingSex.getText().toString();
            // Reverses the save encoding: "男" becomes "1", "女" becomes "2", and any other text is
            // stored unchanged.
            loginBean.setGender("男".equals(sexText) ? "1" : "女".equals(sexText) ? "2" : sexText);
            loginBean.setUserName(edtName.getText().toString());
            DaoHelper.getInstance().setLoginBean(loginBean);
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onUpdateInfoNoPic(boolean isSuccess, String msg) {
        dimissProgressBar();
        if (isSuccess) {
            // 缓存一下用户信息到本地
            LoginBean loginBean = DaoHelper.getInstance().getLoginBean();

            loginBean.setAddress(tvSettingAddress.getText().toString());
            loginBean.setEmail(edtEmail.getText().toString());
            // 性别按 onCreate 读取的编码保存
            String sexText = tvSettingSex.getText().toString();
            loginBean.setGender("男".equals(sexText) ? "1" : "女".equals(sexText) ? "2" : sexText);
            loginBean.setUserName(edtName.getText().toString());
            DaoHelper.getInstance().setLoginBean(loginBean);
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }
}
