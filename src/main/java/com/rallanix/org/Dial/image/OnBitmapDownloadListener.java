/*
 * Callback that receives the bitmap a download delivers.
 */
package com.rallanix.org.Dial.image;

import android.graphics.Bitmap;

public interface OnBitmapDownloadListener {

    void onDownload(Bitmap bitmap);
}
