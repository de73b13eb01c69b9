package com.rallanix.org.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.rallanix.org.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.droidsonroids.gif.GifDrawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Splash2ActivityTest {

    @Test
    public void introShowsGifThenStartPictureAndPagesAndLastPageOpensLogin() throws Exception {
        // the start screen of a fresh install fetches and stores the start picture
        DaoHelper.getInstance().setIsFirstInstall(true);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(Host.idleUntil(() -> Host.nextStartedActivity() != null, 15000));

        Splash2Activity intro = Robolectric.buildActivity(Splash2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Splash2Activity.class)).setup().get();
        ImageView gif = intro.findViewById(R.id.login_start_gif);
        assertTrue(gif.isShown() && gif.getDrawable() instanceof GifDrawable && gif.getDrawable().getIntrinsicWidth() > 0);

        // the stored start picture after the GIF, then the pages uncovered
        ImageView picture = intro.findViewById(R.id.main_start_img);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(!gif.isShown() && picture.isShown());
        assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(picture.isShown());

        ViewPager pager = intro.findViewById(R.id.id_viewpager2);
        View go = intro.findViewById(R.id.item_goto);
        assertTrue(pager.isShown());
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        assertTrue(go.isShown());
        pager.setCurrentItem(3);
        assertFalse(go.isShown());
        pager.setCurrentItem(4);
        Host.tap(go);
        Intent login = Host.nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isFromSplash", false));
        assertTrue(intro.isFinishing());
    }
}
