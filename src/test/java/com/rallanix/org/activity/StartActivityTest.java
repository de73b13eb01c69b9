package com.rallanix.org.activity;

import android.content.Intent;
import android.view.View;

import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StartApi;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private Intent next;

    private String launchStartAndWait() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(Host.idleUntil(() -> (next = Host.nextStartedActivity()) != null, 15000));
        return next.getComponent().getClassName();
    }

    @Test
    public void freshInstallFetchesStoresStartPictureThenOpensLogin() throws Exception {
        State state = Host.server().state();
        int asked = state.requests("POST " + StartApi.GET_START_PIC);
        DaoHelper.getInstance().setStartPicLocal("");
        DaoHelper.getInstance().setIsFirstInstall(true);

        assertEquals(LoginActivity.class.getName(), launchStartAndWait());
        assertEquals(asked + 1, state.requests("POST " + StartApi.GET_START_PIC));
        File picture = new File(DaoHelper.getInstance().getStartPicLocal());
        assertTrue(picture.length() > 0);
        assertNotNull(Host.launch(next).findViewById(com.rallanix.org.R.id.edt_login_account));
    }

    @Test
    public void launchAgainWithCachedPictureAsksNoServer() throws Exception {
        State state = Host.server().state();
        int asked = state.requests("POST " + StartApi.GET_START_PIC);
        DaoHelper.getInstance().setStartPicLocal("cached.png");
        DaoHelper.getInstance().setIsFirstInstall(false);
        DaoHelper.getInstance().setIsFirstLogin(true);
        assertEquals(LoginActivity.class.getName(), launchStartAndWait());

        Host.signIn("13918080101");
        assertEquals(MainActivity.class.getName(), launchStartAndWait());
        assertEquals(asked, state.requests("POST " + StartApi.GET_START_PIC));
        // once the start picture's time is done the main screen shows uncovered
        View start = Host.launch(next).findViewById(com.rallanix.org.R.id.main_start_img);
        assertTrue(Host.idleUntil(() -> !start.isShown(), 5000));
    }
}
