package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * Stand-in for ClearableCookieJar (PersistentCookieJar, com.franmontiel), which no registry
 * serves: the type the app keeps its cookie jar under. The app never clears it, so this adds no
 * member to OkHttp's CookieJar.
 */
public interface ClearableCookieJar extends CookieJar {
}
