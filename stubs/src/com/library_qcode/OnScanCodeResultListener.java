package com.library_qcode;

import android.graphics.Bitmap;

/**
 * Stand-in for the scanner library's result listener (com.library_qcode), which no registry
 * serves: told the text of a scanned code, with the picture of the code when there is one.
 */
public interface OnScanCodeResultListener {

    void handleDecode(String resultStr, Bitmap barcode);
}
