/*
 * Shows a modal loading dialog with an animated icon and an optional message line. The constructor
 * makes it non-cancelable and consumes every key. onCreateView caches the icon and text views that
 * setupUiView and dismiss later use. show(String) stores the message before showing, and
 * setupUiView reads it. The icon animation is started in setupUiView and stopped in dismiss.
 */
package com.evlaza.library_comres.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_cocodialog.dialogs.base.CocoDialogBase;
import com.evlaza.library_comres.R;

/**
 * 加载等待对话框
 */
@Deprecated
public class MyProgressDialog extends CocoDialogBase<MyProgressDialog> {
    private ImageView mIcon;
    private TextView mTextView;
    private String msg;

    /**
     * 构造 默认设置为不可取消 点外部不消失，并拦截所有按键
     * @param context
     */
    public MyProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        setCancelTouchOutSide(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key event, including Back, so no key can close the
                // dialog.
                return true;
            }
        });
    }

    @Override
    protected View onCreateView(Context ctx, ViewGroup parent) {
        View dialogView = LayoutInflater.from(ctx).inflate(R.layout.comres_layout_progressdialog, parent, false);
        mIcon = (ImageView) dialogView.findViewById(R.id.layout_progressdialog_icon);
        mTextView = (TextView) dialogView.findViewById(R.id.layout_progressdialog_msg);
        return dialogView;
    }

    @Override
    protected void setupUiView() {
        // A null or empty message hides the text line, so show(null) displays only the spinning
        // icon.
        if (TextUtils.isEmpty(msg)){
            mTextView.setVisibility(View.GONE);
        }else{
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(msg);
        }

        // The cast requires the icon in the layout to carry an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        AnimationDrawable drawable = (AnimationDrawable) mIcon.getDrawable();
        drawable.start();
    }

    public void show(String msg) {
        // The message is kept in the field, so a later plain show() reuses the last one passed
        // here.
        this.msg = msg;
        show();
    }

    @Override
    public void dismiss() {
        // Stops the frame animation started in setupUiView before the base class dismisses the
        // dialog.
        AnimationDrawable drawable = (AnimationDrawable) mIcon.getDrawable();
        drawable.stop();

        super.dismiss();
    }
}
