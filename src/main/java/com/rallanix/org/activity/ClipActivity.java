/*
 * Hosts a ClipImgFragment for an image path passed as the "imgPath" extra and returns a result to
 * the screen that started it. Callers start it through actionIntent with their own request code.
 * The sure button returns RESULT_OK with the fragment's clipped image path under "clip_img", and
 * the cancel button returns RESULT_CANCELED.
 */
package com.rallanix.org.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telrotro.andbase.AndBaseActivity;
import com.telrotro.andbase.fragment.ClipImgFragment;
import com.rallanix.org.R;

public class ClipActivity extends AndBaseActivity implements View.OnClickListener {
    ClipImgFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_img);

        // The fragment replaces the content of clip_img_content, and mFragment is kept so the sure
        // branch can ask it for the clipped path.
        mFragment = ClipImgFragment.newInstance(getIntent().getStringExtra("imgPath"), true);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.clip_img_content, mFragment)
                .commit();
    }

    /**
     * Using this method keeps the "imgPath" key the same on both sides.
     */
    public static void actionIntent(Activity context, String imgPath, int requestCode) {
        context.startActivityForResult(new Intent(context, ClipActivity.class).putExtra("imgPath", imgPath), requestCode);
    }

    @Override
    public void onClick(View v) {
        // Every path, including an unknown id, reaches finish. An unknown id sets no result, so
        // the activity's default result is left in place.
        switch (v.getId()) {
            case R.id.clip_img_cancel:
                setResult(RESULT_CANCELED, null);
                break;
            case R.id.clip_img_sure:
                // Reuses the launching Intent and adds the clipped path to it under "clip_img".
                setResult(RESULT_OK, getIntent().putExtra("clip_img", mFragment.getClipImgPath()));
                break;
        }
        finish();
    }
}
