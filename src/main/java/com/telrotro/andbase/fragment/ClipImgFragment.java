/*
 * Lets the user clip an image file and saves the clip as a JPEG in the cache. newInstance checks
 * the path and puts it, with the circle flag, into the arguments. onActivityCreated loads a
 * downscaled copy into the clipping layout built by onCreateView. getClipImgPath reads from that
 * layout, so it needs the view to exist.
 */
package com.telrotro.andbase.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrotro.andbase.utils.FileUtil;
import com.telrotro.andbase.utils.ImageUtil;
import com.telrotro.andbase.widget.clip.ClipImageLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Fragment that shows an image and lets the user clip it.
 */
public class ClipImgFragment extends Fragment {

    private static final String IMG_BITMAP_FLAG = "clip_img_bitmap";
    private static final String IMG_IS_CIRCLE_FLAG = "is_clip_circle";
    private ClipImageLayout mCutPicView;
    /**
     * Negative means unset, and onActivityCreated then uses the width-based default.
     */
    private int mPaddingSize = -1;
    /**
     * Once set, getClipImgPath returns this path instead of writing a new file.
     */
    private String mClipImgPath;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCutPicView = new ClipImageLayout(getActivity());
        return mCutPicView;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String mImgPath = getArguments().getString(IMG_BITMAP_FLAG);
        boolean isCircle = getArguments().getBoolean(IMG_IS_CIRCLE_FLAG,false);
        mCutPicView.setBitmap(ImageUtil.compressImgBySize(mImgPath, 480, 800));
        mCutPicView.setIsCircle(isCircle);
        // Unless the caller set it, padding is a fifth of the screen width, so a 1080 px wide
        // screen gives 216 px.
        if (mPaddingSize < 0) {
            mPaddingSize = getResources().getDisplayMetrics().widthPixels/5;
        }
        mCutPicView.setHorizontalPadding(mPaddingSize);
    }

    /**
     * A value set before the view exists is kept and applied in onActivityCreated. A value of 0 or
     * more also stops the width-based default.
     */
    public void setHorizontalPadding(int paddingSize){
        this.mPaddingSize = paddingSize;
        if (mCutPicView != null) {
            mCutPicView.setHorizontalPadding(paddingSize);
        }
    }

    /**
     * Clips and encodes at full JPEG quality on every call. It writes to img_cache, under a
     * millisecond-timestamp name, only while no path is stored, so later calls return the first
     * file.
     */
    public String getClipImgPath(){
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        mCutPicView.clip().compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (TextUtils.isEmpty(mClipImgPath)) {
            mClipImgPath =
                    FileUtil.saveFileToDisk(output.toByteArray(), FileUtil.getCacheDir(getActivity(), "img_cache").getPath()+ File.separator +System.currentTimeMillis()+".jpg");
        }
        return mClipImgPath;
    }

    /**
     * Passing null or empty makes the next getClipImgPath write a fresh file.
     */
    public void setClipImgPath(String imgPath){
        this.mClipImgPath = imgPath;
    }

    public static ClipImgFragment newInstance(String imgPath,boolean isCircle) {
        // An empty path or a missing file is rejected here with a NullPointerException, before
        // onActivityCreated tries to load it.
        if (TextUtils.isEmpty(imgPath) || !new File(imgPath).exists()) {
            throw new NullPointerException("imgpath 为空 或者 该文件不存在");
        }
        ClipImgFragment mFmt = new ClipImgFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IMG_BITMAP_FLAG, imgPath);
        bundle.putBoolean(IMG_IS_CIRCLE_FLAG,isCircle);
        mFmt.setArguments(bundle);
        return mFmt;
    }

}
