package com.facebook.stetho;

import android.content.Context;

/**
 * Stand-in for Stetho (com.facebook.stetho), which no registry serves. Stetho opens the app to
 * Chrome's developer tools; nothing here offers that, so starting it does nothing.
 */
public class Stetho {

    public static void initializeWithDefaults(Context context) {
    }
}
