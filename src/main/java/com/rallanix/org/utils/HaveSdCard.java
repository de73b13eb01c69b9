/*
 * Reports whether external storage is mounted with state MEDIA_MOUNTED; read-only mounts and every
 * other state count as no card.
 */
package com.rallanix.org.utils;

import android.os.Environment;

public class HaveSdCard {

    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


}
