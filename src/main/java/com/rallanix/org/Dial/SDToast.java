package com.rallanix.org.Dial;

import android.widget.Toast;

import com.evlaza.library_comres.ComApp;

/**
 * 用应用 Context 弹出短 Toast。
 */
public class SDToast {

    public static void showToast(String text) {
        Toast.makeText(ComApp.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
