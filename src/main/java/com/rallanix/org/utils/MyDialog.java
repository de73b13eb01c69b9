/*
 * Wraps the library dialogs for the app's confirm, notice and choice prompts. Every method built
 * on NormalCocoDialog puts a dialog into the shared mExitDialog field, with a white background,
 * the outer divider colour and corner radius 5, and then shows it. The two list methods instead
 * build a new NormalListCocoDialog on each call, with the in and out animations loaded once in the
 * constructor. Nothing keeps track of those list dialogs, so several can be open at once.
 */
package com.rallanix.org.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.evlaza.library_cocodialog.dialogs.NormalCocoDialog;
import com.evlaza.library_cocodialog.dialogs.NormalListCocoDialog;
import com.rallanix.org.R;

import java.util.List;

/**
 * 对话框
 */

public class MyDialog {
    private Context ctx;

    /**
     * One dialog is shared by every NormalCocoDialog-based method and rebuilt on each call unless
     * it is already showing. While it is showing, later calls leave it as it is. Their own title,
     * message and listener are then ignored.
     */
    private NormalCocoDialog mExitDialog;

    /**
     * Loaded once in the constructor and shared by every list dialog; the casts throw
     * ClassCastException if an anim resource's root is not a set.
     */
    AnimationSet inAnima;
    AnimationSet outAnima;

    public MyDialog(Context context) {
        ctx = context;
        inAnima = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.modal_in);
        outAnima = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.modal_out);
    }


    public void showExitDialog(DialogInterface.OnClickListener dialogInterface) {
        // Rebuilt unless already showing, so the listener passed here is the one attached.
        if (mExitDialog == null || !mExitDialog.isShowing()) {
            mExitDialog = new NormalCocoDialog(ctx);
            // The cancel button gets a null listener, so only the confirm button runs the caller's
            // code.
            mExitDialog.setDialogBgColor(Color.parseColor("#ffffff"))
                    .setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
                    .setCornerRadius(5)
                    .setTitleStr("退出应用")
                    .setMessageGravity(Gravity.CENTER)
                    .setMessage("确定要离开工作管理吗?")
                    .setNegativeButton("取消", Color.parseColor("#0064ff"), null)
                    .setPositiveButton("确定", ctx.getResources().getColor(R.color.colorDarkSecondaryText), dialogInterface);
        }

        // This second check covers the case where the dialog was already showing, so show is not
        // called on it again.
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * str takes effect only if the shared dialog is not already showing.
     */
    public void showIsWorkDialog(String str, DialogInterface.OnClickListener dialogInterface) {
        if (mExitDialog == null || !mExitDialog.isShowing()) {
            mExitDialog = new NormalCocoDialog(ctx);
            mExitDialog.setDialogBgColor(Color.parseColor("#ffffff"))
                    .setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
                    .setCornerRadius(5)
                    .setTitleStr("签到")
                    .setMessageGravity(Gravity.CENTER)
                    .setMessage(str)
                    .setNegativeButton("取消", Color.parseColor("#0064ff"), null)
                    .setPositiveButton("确定", ctx.getResources().getColor(R.color.colorDarkSecondaryText), dialogInterface);
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    public void showChooseListDialog(List<String> list, DialogInterface.OnClickListener dialogInterface) {
        // Copies the list into an array for the library; a null list throws NullPointerException
        // here.
        String[] mStringItems = list.toArray(new String[list.size()]);
        final NormalListCocoDialog dialog = new NormalListCocoDialog(ctx);
        dialog.setTitle("请选择")
                .setItems(mStringItems, dialogInterface)
                .setItemTextSize(16f)
                .setCornerRadius(5)
                .setAnimation(inAnima, outAnima);

        dialog.show();
    }


    public void showChooseListDialog(String[] mStringItems, DialogInterface.OnClickListener dialogInterface) {
        final NormalListCocoDialog dialog = new NormalListCocoDialog(ctx);
        dialog.setTitle("请选择")
                .setItems(mStringItems, dialogInterface)
                .setItemTextSize(16f)
                .setCornerRadius(5)
                .setAnimation(inAnima, outAnima);


        dialog.show();
    }


    /**
     * Fixed title and message; the caller's listener is attached to the confirm button only.
     */
    public void showIsDeletePhoto(DialogInterface.OnClickListener dialogInterface) {
        if (mExitDialog == null || !mExitDialog.isShowing()) {
            mExitDialog = new NormalCocoDialog(ctx);
            mExitDialog.setDialogBgColor(Color.parseColor("#ffffff"))
                    .setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
                    .setCornerRadius(5)
                    .setTitleStr("删除图片")
                    .setMessageGravity(Gravity.CENTER)
                    .setMessage("确定要删除该图片吗?")
                    .setNegativeButton("取消", Color.parseColor("#0064ff"), null)
                    .setPositiveButton("确定", ctx.getResources().getColor(R.color.colorDarkSecondaryText), dialogInterface);
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * Unlike the fixed prompts, title and message come from the caller, and both buttons use the
     * same blue.
     */
    public void showCommonDialog(String title, String str, DialogInterface.OnClickListener dialogInterface) {
        if (mExitDialog == null || !mExitDialog.isShowing()) {
            mExitDialog = new NormalCocoDialog(ctx);
            mExitDialog.setDialogBgColor(Color.parseColor("#ffffff"))
                    .setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
                    .setCornerRadius(5)
                    .setTitleStr(title)
                    .setMessageGravity(Gravity.CENTER)
                    .setMessage(str)
                    .setNegativeButton("取消", Color.parseColor("#0064ff"), null)
                    .setPositiveButton("确定", Color.parseColor("#0064ff"), dialogInterface);
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }


    /**
     * Has only a neutral button with no listener, and its message is left-aligned where the other
     * prompts centre theirs.
     */
    public void showPayTipDialog(String title, String mContent) {
        if (mExitDialog == null || !mExitDialog.isShowing()) {
            mExitDialog = new NormalCocoDialog(ctx);
            mExitDialog.setDialogBgColor(Color.parseColor("#ffffff"))
                    .setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
                    .setCornerRadius(5)
                    .setTitleStr(title)
                    .setMessageGravity(Gravity.LEFT)
                    .setMessage(mContent)
                    .setNeturalButton("知道了", ctx.getResources().getColor(R.color.colorDarkSecondaryText), null);
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }
}
