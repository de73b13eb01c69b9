/*
 * Declares image loading operations: fetching a bitmap and handing it to a listener, and showing a
 * URL in an ImageView with default and error images, an optional size, or blur.
 */
package com.rallanix.org.Dial.image;

import android.content.Context;
import android.widget.ImageView;

public interface ImageDisplayer {

    void downloadBitmap(Context context, String url, OnBitmapDownloadListener onBitmapDownloadListener);

    void display(Context context, ImageView imageView, String url, int defaultImg, int errorImg);

    void display(Context context, ImageView imageView, String url, int defaultImg, int errorImg, int width, int height);

    void displayBlurImage(Context context, ImageView imageView, String url, int defaultImg, int errorImg);
}
