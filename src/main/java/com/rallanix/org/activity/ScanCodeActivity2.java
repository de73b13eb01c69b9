/*
 * Scanning screen with two capture fragments that take turns in the fl_bar_code container: barcode
 * mode, shown first, and QR mode. A barcode result that is not a URL is sent as a payment request
 * with the stored phone number. A QR result that is a URL opens in WebViewActivity. A successful
 * payment updates the cached shop info, fetches banners and then opens MainActivity. A failed
 * payment shows the message and closes the screen after a short delay. The tab buttons restyle
 * their icons and text and swap the fragment.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.library_qcode.MipcaCaptureFragment;
import com.library_qcode.MipcaCaptureFragment2;
import com.library_qcode.OnScanCodeResultListener;
import com.rallanix.org.R;
import com.rallanix.org.presenters.PayPresenter;
import com.rallanix.org.views.IPayView;
import com.rallanix.org.web.WebViewActivity;

import java.util.List;

public class ScanCodeActivity2 extends BaseActivity<IPayView,PayPresenter> implements View.OnClickListener,IPayView{
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.bar_code_iv)
    ImageView barCodeIv;
    @BindView(R.id.bar_code_tv)
    TextView barCodeTv;
    @BindView(R.id.bar_code_root)
    LinearLayout barCodeRoot;
    @BindView(R.id.q_code_iv)
    ImageView qCodeIv;
    @BindView(R.id.q_code_tv)
    TextView qCodeTv;
    @BindView(R.id.q_code_root)
    LinearLayout qCodeRoot;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.fl_bar_code)
    FrameLayout flBarCode;
    boolean isBar;
    /**
     * Both fragments are created once in onCreate and reused, so switching tabs puts back the same
     * instance with its listener still set.
     */
    private MipcaCaptureFragment barFragment;
    private MipcaCaptureFragment2 qFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code2);
        ButterKnife.bind(this);
        // Tints the status bar spacer and toolbar, and uses a white back icon to match.
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        barCodeRoot.setOnClickListener(this);
        qCodeRoot.setOnClickListener(this);
        barFragment=new MipcaCaptureFragment();
        // Both fragments get the same scan-line bitmap decoded from resources.
        barFragment.setLineBp(BitmapFactory.decodeResource(getResources(),R.drawable.ic_line_scan2));
        barFragment.setOnScanCodeResultListener(new OnScanCodeResultListener() {
            @Override
            public void handleDecode(String resultStr, Bitmap barcode) {
                if (resultStr.contains("http")){
                    showToast("\u8bf7\u626b\u63cf\u6b63\u786e\u7684\u6761\u5f62\u7801");
                }else {
                    showProgressBar("\u5904\u7406\u4e2d");
                    // The scanned text is paid against the phone held in the stored attribution
                    // bean, which must already be set.
                    mPresenter.doPay(DaoHelper.getInstance().getAttributionBean().getPhone(),resultStr);
                }
            }
        });
        qFragment=new MipcaCaptureFragment2();
        qFragment.setLineBp(BitmapFactory.decodeResource(getResources(),R.drawable.ic_line_scan2));
        qFragment.setOnScanCodeResultListener(new OnScanCodeResultListener() {
            @Override
            public void handleDecode(String resultStr, Bitmap barcode) {
                if (resultStr.contains("http")){
                    // QR URLs open in the web view, and the scanner closes so going back does not
                    // return here.
                    WebViewActivity.skip(ScanCodeActivity2.this,resultStr,"");
                    finish();
                }else {
                    // QR text without "http" is only shown as a toast.
                    showToast(resultStr);
                }
            }
        });
        // Barcode mode is loaded first; the tab handlers below swap fragments in the same
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_bar_code,barFragment).commit();
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.bar_code_root:
                // Pressed icon and dark text mark the barcode tab, and the QR tab is reset to
                // normal and white.
                barCodeIv.setImageResource(R.drawable.ic_bar_code_icon_press);
                barCodeTv.setTextColor(getResources().getColor(R.color.colorPrimaryDark2));
                qCodeIv.setImageResource(R.drawable.ic_qcode_icon_normal);
                qCodeTv.setTextColor(getResources().getColor(R.color.comres_white));
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_bar_code,barFragment).commit();
                break;
            case R.id.q_code_root:
                barCodeIv.setImageResource(R.drawable.ic_bar_code_icon_normal);
                barCodeTv.setTextColor(getResources().getColor(R.color.comres_white));
                qCodeIv.setImageResource(R.drawable.ic_qcode_icon_press);
                qCodeTv.setTextColor(getResources().getColor(R.color.colorPrimaryDark2));
                // replace removes whichever fragment is in the container before adding the QR one.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_bar_code,qFragment).commit();
                break;
        }
    }

    @Override
    public void onGetPayResult(boolean isSuccess, String msg, String shopId, String name) {
         // The progress bar from handleDecode is dismissed before either outcome.
         dimissProgressBar();
         if (isSuccess){//支付成功，获取广告图后跳转到首页
             showToast(msg);
             // Sets the id and name on the ShopInfoBean instance DaoHelper returns, before the
             // banner request.
             DaoHelper.getInstance().getShopInfoBean().setID(shopId);
             DaoHelper.getInstance().getShopInfoBean().setUserName(name);
             mPresenter.getAllBanner();
         }else{//提示后延时关闭当前界面
             showToast(msg);
             // A Handler created here posts to the UI thread. The 1500 ms delay keeps the toast
             // readable before the screen closes.
             new Handler().postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     finish();
                 }
             },1500);
         }
    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> bannerBeanList, boolean isSuccess, String msg) {
        // Only success opens MainActivity. If the fetch fails, nothing happens here and the screen
        // stays open.
        if (isSuccess){//获取数据成功后重新把数据保存下来
            if (bannerBeanList!=null&&bannerBeanList.size()>0){
                DaoHelper.getInstance().saveBannersToSp(bannerBeanList);
            }
            // Unlike the login flow, no "fromLogin" extra and no result code are set here.
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }
}
