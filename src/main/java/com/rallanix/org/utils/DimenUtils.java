/*
 * Holds two display helpers. dp2px converts density-independent pixels to pixels using the
 * app-wide context's metrics. getGifDrawable picks a start-screen GIF resource that matches the
 * screen's exact pixel width and height, falling back to the 768x1280 one.
 */
package com.rallanix.org.utils;

import android.content.Context;
import android.util.TypedValue;

import com.evlaza.library_comres.ComApp;
import com.rallanix.org.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class DimenUtils {
    /**
     * The result is truncated toward zero, e.g. 3 dp at density 1.5 is 4.5 and becomes 4.
     */
    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, ComApp.getContext().getResources().getDisplayMetrics());
    }


    /**
     * 不同分辨率的尺寸
     */
    public static GifDrawable getGifDrawable(Context ctx) throws IOException {
        // Both values are taken as reported, so a landscape 1920x1080 screen matches none of the
        // portrait pairs and gets the default.
        int w = ctx.getResources().getDisplayMetrics().widthPixels;
        int h = ctx.getResources().getDisplayMetrics().heightPixels;
        System.out.println(w + "---" + h);
        GifDrawable gifDrawable = null;
        // Each branch needs an exact pair: 1080x1920 loads its own resource, while 1080x1921 falls
        // through to the default.
        if (w == 540 && h == 960) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_540_960);
        } else if (w == 640 && h == 1136) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_640_1136);
        } else if (w == 720 && h == 1184) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_720_1184);
        } else if (w == 720 && h == 1208) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_720_1208);
        } else if (w == 720 && h == 1280) {
            // 720x1280 reuses the 720x1208 resource.
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_720_1208);
        } else if (w == 750 && h == 1334) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_750_1334);
        } else if (w == 768 && h == 1280) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_768_1280);
        } else if (w == 1080 && h == 1812) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_1080_1812);
        } else if (w == 1080 && h == 1920) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_1080_1920);
        } else if (w == 1080 && h == 2160) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_1080_2160);
        } else if (w == 1080 && h == 2220) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_1080_2220);
        } else if (w == 1080 && h == 2280) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_1080_2280);
        } else if (w == 1125 && h == 2436) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_1125_2436);
        } else if (w == 1200 && h == 1920) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_1200_1920);
        } else if (w == 1242 && h == 2208) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_1242_2208);
        } else if (w == 1312 && h == 2560) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_1312_2560);
        } else if (w == 1440 && h == 2560) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_1440_2560);
        } else if (w == 1600 && h == 2560) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_1600_2560);
        } else if (w == 1080 && h == 2244) {
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_1080_2244);
        }else {
            // Any size not listed ends here. A GifDrawable that fails to load throws IOException,
            // which passes to the caller.
            gifDrawable = new GifDrawable(ctx.getResources(), R.drawable.ic_start_768_1280);
        }
        return gifDrawable;
    }
}
