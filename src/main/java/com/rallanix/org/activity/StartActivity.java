/*
 * Launch screen that makes sure a start picture is stored on the device, then sends the user to
 * LoginActivity or MainActivity. If a local path is already saved, it waits 1500 ms and jumps.
 * Otherwise the presenter fetches the picture address and reports back through onGetPic, which
 * starts a download; onDownSuccess saves the path and then jumps after 1500 ms. A failed fetch or
 * an empty address also reaches handleJump after the same delay.
 */
package com.rallanix.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.R;
import com.rallanix.org.presenters.StartPresenter;
import com.rallanix.org.views.IStartView;

public class StartActivity extends BaseActivity<IStartView, StartPresenter> implements View.OnClickListener, IStartView {

    @BindView(R.id.start_img)
    ImageView startImg;
    @BindView(R.id.start_show_time)
    TextView mTimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);

        // The flag is set when the launch only brought an existing task to the front; finishing
        // here keeps a second start screen from running on top of it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        if (TextUtils.isEmpty(DaoHelper.getInstance().getStartPicLocal())) {
            // Without an attribution bean the presenter is asked with an empty phone; otherwise
            // the bean's phone is passed.
            if (DaoHelper.getInstance().getAttributionBean() == null) {
                mPresenter.getStartPic("");
            } else {
                mPresenter.getStartPic(DaoHelper.getInstance().getAttributionBean().getPhone());
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleJump();
                }
            }, 1500);
        }

    }

    /**
     * On the first install the flag is cleared and the user goes to login. After that, the
     * destination is login while isFirstLogin holds, and main otherwise. Each branch finishes this
     * screen.
     */
    void handleJump() {
        if (DaoHelper.getInstance().isFirstInstall()) {
            DaoHelper.getInstance().setIsFirstInstall(false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            if (DaoHelper.getInstance().isFirstLogin()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }


    @Override
    protected StartPresenter createPresenter() {
        return new StartPresenter(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onGetPic(String startGetPic, boolean isSuccess, String msg) {
        if (isSuccess) {
            if (TextUtils.isEmpty(startGetPic)) {
                // A successful reply with an empty path goes on after 1500 ms without a download.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleJump();
                    }
                }, 1500);
                return;
            }
            // An address that already contains "http" is downloaded as given; anything else is
            // treated as relative to BASE_URL.
            if (startGetPic.contains("http")) {
                mPresenter.download(startGetPic);
            } else {
                mPresenter.download(ApiHelper.BASE_URL + startGetPic);
            }

        } else {
            // A failed fetch does not block startup; the jump still happens after the usual 1500
            // ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleJump();
                }
            }, 1500);
        }
    }

    @Override
    public void onDownSuccess(String localPic, boolean isSuccess, String msg) {
        // Saving the path lets the next launch skip the fetch, and it is the path Splash2Activity
        // decodes for its start picture.
        DaoHelper.getInstance().setStartPicLocal(localPic);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleJump();
            }
        }, 1500);
    }
}
