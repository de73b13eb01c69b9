/*
 * Shared base for the app's MVP activities, holding toast and progress-dialog helpers that
 * subclasses use through showToast, showProgressBar and dimissProgressBar. On create it builds
 * these helpers, passes the activity to addActivity and notifies the push agent; on destroy it
 * passes the activity to removeActivity and runs cleanup. Subclasses supply their presenter by
 * overriding createPresenter, which returns null here. Optional toolbar setup and runtime
 * permission requests are offered as helpers. Volume keys are taken over to change the voice-call
 * stream, and deprecated helpers switch the speakerphone on and off.
 */
package com.rallanix.org.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.immersionbar.ImmersionBar;
import com.evlaza.library_comres.utils.MyProgressDialog;
import com.evlaza.library_comres.utils.ToastUtils;
import com.telrotro.andbase.mvpbase.AndBaseMVPActivity;
import com.telrotro.andbase.mvpbase.AndBasePresenter;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;
import com.telrotro.andbase.runtimePermissions.PermissionsManager;
import com.telrotro.andbase.runtimePermissions.PermissionsResultAction;
import com.telrotro.andbase.utils.BugFixUtil;
import com.umeng.message.PushAgent;
import com.rallanix.org.R;

public class BaseActivity<V extends IAndBaseMVPView ,P extends AndBasePresenter<V>> extends AndBaseMVPActivity<V,P>  {


    /**
     * The toolbar fields stay null until initMyToolbarView runs.
     */
    protected TextView mMenuText;
    protected ImageView mMenuIv;
    protected ImageView mImageBtnBack;
    protected TextView mTitleTv;
    protected RelativeLayout mToolbarRoot;

    /**
     * Created in onCreate. showToast has no null check, unlike showProgressBar, so it must not be
     * called before this onCreate has run.
     */
    protected ToastUtils mToastUtils;
    protected MyProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mToastUtils = new ToastUtils(this);
        mProgressDialog = new MyProgressDialog(this);

        addActivity(this);

        PushAgent.getInstance(this).onAppStart();
    }

    @TargetApi(23)
    protected void requestPermissions() {

        // Both callbacks are empty, so the outcome is ignored. Results reach the manager only
        // through the forwarding in onRequestPermissionsResult.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }


    /**
     * Must run after setContentView, because it looks the views up in the current layout; any ID
     * missing from that layout leaves its field null.
     */
    protected void initMyToolbarView() {
        mToolbarRoot = (RelativeLayout) findViewById(R.id.comres_toolbar_layout_view);
        mImageBtnBack = (ImageView) findViewById(R.id.comres_toolbar_back_icon);
        mTitleTv = (TextView) findViewById(R.id.comres_toolbar_title);
        mMenuText = (TextView) findViewById(R.id.comres_toolbar_right_menu_text);
        mMenuIv = (ImageView) findViewById(R.id.comres_toolbar_right_menu_icon);
    }

    protected void initNormalToolbar(String menuText, View.OnClickListener listener) {
        initMyToolbarView();

        mImageBtnBack.setImageResource(R.drawable.comres_selector_ic_back);
        mImageBtnBack.setOnClickListener
                (new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        // INVISIBLE rather than GONE keeps the hidden icon's layout space.
        mMenuIv.setVisibility(View.INVISIBLE);
        mMenuText.setVisibility(View.VISIBLE);
        mMenuText.setText(menuText);
        mMenuText.setOnClickListener(listener);

    }

    protected void initNormalToolbar2(int menuIconId, View.OnClickListener listener) {
        initMyToolbarView();

        mImageBtnBack.setImageResource(R.drawable.comres_selector_ic_back);
        mImageBtnBack.setOnClickListener
                (new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        mMenuIv.setVisibility(View.VISIBLE);
        mMenuText.setVisibility(View.INVISIBLE);
        mMenuIv.setImageResource(menuIconId);
        mMenuIv.setOnClickListener(listener);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any pending toast so it does not stay on screen after the activity leaves the
        // foreground.
        if (mToastUtils != null) {
            mToastUtils.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs after super.onDestroy: the immersion bar is released and the activity is
        // passed to removeActivity, the counterpart of addActivity in onCreate.
        ImmersionBar.with(this).destroy();
        removeActivity(this);
        BugFixUtil.fixInputMethodManagerLeak(this);
    }

    @Override
    protected P createPresenter() {
        return null;
    }


    /**
     * 提示信息
     */
    public void showToast(String msg) {
        mToastUtils.showShort(msg);
    }

    /**
     * 显示对话框
     */
    public void showProgressBar(String msg) {
        if (mProgressDialog != null) {
            mProgressDialog.show(msg);
        }
    }

    /**
     * 去掉对话框
     */
    public void dimissProgressBar() {
        // Dismisses only a dialog that is showing, so calling this when none was shown does
        // nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Deprecated
    protected void openSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            // Acts only when the speakerphone is off. The volume is read before the mode switch
            // and written back after it, keeping the level unchanged.
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整通话音量
     */
    @Deprecated
    protected void ajustSpeaker(boolean isUp) {
        try {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            if (isUp) {
                // Moves the voice-call stream one step, with the system volume UI shown and a
                // feedback sound played.
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            } else {
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭免提
     */
    @Deprecated
    public void closeSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Only turns the speakerphone off when it is on, then returns to normal mode and
                // rewrites the current voice-call volume.
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes both volume keys in every subclass, so the default volume
        // handling is skipped. Any other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            ajustSpeaker(true);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            ajustSpeaker(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to PermissionsManager so actions registered through requestPermissions
        // can receive them.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

}
