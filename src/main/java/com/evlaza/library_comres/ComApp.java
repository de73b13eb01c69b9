/*
 * Static helper that stores the Application given to init and loads images into ImageViews with
 * Glide. init must run before getContext or the debug tools are used, because both read the stored
 * Application. In debug mode init installs LeakCanary, turns on KLog and starts Stetho. The three
 * bitmap loaders differ only in scaling: centre crop, fit centre, or no transform. Each loader
 * uses defaultImg as both the loading placeholder and the error image. The two GIF loaders keep
 * the source data on disk and differ only in whether they take a URL string or an int.
 */
package com.evlaza.library_comres;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.stetho.Stetho;
import com.telrotro.andbase.utils.log.KLog;
import com.squareup.leakcanary.LeakCanary;

public class ComApp {

    /**
     * Null until init sets it. getContext and initDebugTools both read it.
     */
    private static Application sContext;


    public static void init(Application context,boolean isDebug) {
        sContext = context;


        // The debug tools are set up only when isDebug is true, and only after sContext has been
        // stored, because initDebugTools reads it.
        if (isDebug) {
            initDebugTools();
        }


    }


    /**
     * Loads url as a bitmap scaled with centre crop, so the view is filled and the edges of the
     * image may be cut off.
     */
    public static void displayImg(Context context,String url, int defaultImg, ImageView imageView) {
        Glide.with(context)//
                .load(url)//
                .asBitmap()//
                .placeholder(defaultImg)//
                .error(defaultImg)//
                .centerCrop()//
                .into(new BitmapImageViewTarget(imageView) {//
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overrides the target's default handling so the decoded bitmap is put on
                        // the view with setImageBitmap.
                        imageView.setImageBitmap(resource);
                    }
                });
    }
    /**
     * Same as displayImg, but uses fitCenter so the whole image fits inside the view instead of
     * being cropped.
     */
    public static void displayImg3(Context context,String url, int defaultImg, ImageView imageView) {
        Glide.with(context)//
                .load(url)//
                .asBitmap()//
                .placeholder(defaultImg)//
                .error(defaultImg)//
                .fitCenter()
                .into(new BitmapImageViewTarget(imageView) {//
                    @Override
                    protected void setResource(Bitmap resource) {
                        imageView.setImageBitmap(resource);
                    }
                });
    }
    /**
     * Same loading as displayImg, but no crop or fit transform is requested.
     */
    public static void displayImg2(Context context,String url, int defaultImg, ImageView imageView) {
        Glide.with(context)//
                .load(url)//
                .asBitmap()//
                .placeholder(defaultImg)//
                .error(defaultImg)//
                .into(new BitmapImageViewTarget(imageView) {//
                    @Override
                    protected void setResource(Bitmap resource) {
                        imageView.setImageBitmap(resource);
                    }
                });
    }
    /**
     * Loads url as an animated GIF. DiskCacheStrategy.SOURCE keeps the original data on disk, and
     * into(imageView) uses Glide's standard view target.
     */
    public static void displayGif(Context context,String url, int defaultImg, ImageView imageView) {
        Glide.with(context)//
                .load(url)//
                .asGif()
                .placeholder(defaultImg)//
                .error(defaultImg)//
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .fitCenter()
                .into(imageView);
    }
    /**
     * Same as displayGif, but url is an int passed to load(int), which Glide treats as a resource
     * id.
     */
    public static void displayGif2(Context context,int url, int defaultImg, ImageView imageView) {
        Glide.with(context)//
                .load(url)//
                .asGif()
                .placeholder(defaultImg)//
                .error(defaultImg)//
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .fitCenter()
                .into(imageView);
    }
    private static void initDebugTools() {
        // Skips all setup inside LeakCanary's separate analyzer process, so that process never
        // starts these tools.
        if (!LeakCanary.isInAnalyzerProcess(sContext)) {
            LeakCanary.install(sContext);

            // KLog and Stetho are set up only here, so this class initialises neither of them
            // outside debug mode.
            KLog.init(true);
            Stetho.initializeWithDefaults(sContext);

        }
    }

    /**
     * Returns null if init has not been called yet.
     */
    public static Application getContext()
    {
        return sContext;
    }

}
