package com.library_qcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the barcode scanner fragment of com.library_qcode, which no registry serves. The
 * real one drives the camera and decodes codes; a camera is a device, not rebuilt here. This shows
 * a plain scanner screen (dark, with the scan line the host gives) and decodes nothing: a scanned
 * text reaches the listener only through deliverScan, which the host side of a run or a test
 * calls with the text a scan would have read.
 */
public class MipcaCaptureFragment extends Fragment {
    private Bitmap lineBp;
    private OnScanCodeResultListener listener;

    /** The picture of the scan line drawn over the camera view. */
    public void setLineBp(Bitmap lineBp) {
        this.lineBp = lineBp;
    }

    public void setOnScanCodeResultListener(OnScanCodeResultListener listener) {
        this.listener = listener;
    }

    /** Hands a scanned text to the listener, as a decoded code would be; there is no picture. */
    public void deliverScan(String text) {
        if (listener != null) listener.handleDecode(text, null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        if (lineBp != null) {
            ImageView line = new ImageView(inflater.getContext());
            line.setImageBitmap(lineBp);
            root.addView(line, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        TextView hint = new TextView(inflater.getContext());
        hint.setTextColor(Color.WHITE);
        hint.setText("将条码放入框内，即可自动扫描");
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        lp.bottomMargin = (int) (48 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.addView(hint, lp);
        return root;
    }
}
