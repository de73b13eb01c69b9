/*
 * Wraps one reusable Toast that uses a custom layout with a single text view. Each show call
 * rewrites the text, duration and gravity, with zero offsets, before displaying it.
 */
package com.evlaza.library_comres.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evlaza.library_comres.R;

/**
 * 吐司工具类
 */
@Deprecated
public class ToastUtils {

    public Toast mToast;
    

    private TextView mTextView;

    public ToastUtils(Context context) {
        mToast = new Toast(context);
        // The view is inflated with no parent, since the toast, not a view hierarchy, hosts it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.comres_layout_toast, null);
        mTextView = (TextView) inflate.findViewById(R.id.layout_toast_msg);

        mToast.setView(inflate);
        mToast.setGravity(Gravity.CENTER, 0, 0);
    }

    public void show(String msg, int gravity, int duration) {
        mTextView.setText(msg);
        mToast.setDuration(duration);
        // This gravity replaces the CENTER set in the constructor, so the last call decides
        // placement.
        mToast.setGravity(gravity, 0, 0);
        mToast.show();
    }

    public void show(int gravity, String msg) {
        // The argument order differs from the three-argument overload: gravity comes first here.
        show(msg, gravity, Toast.LENGTH_SHORT);
    }

    public void showShort(String msg) {
        show(msg, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    public void cancel() {
        // mToast is public and can be reassigned, so it is checked before cancelling.
        if (null != mToast) {
            mToast.cancel();
        }
    }
}
