package com.rallanix.org;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -Prun test): starts the backend replacement on this machine, launches the
 * manifest's launcher activity with the app's own Application class, lets the app's flow and
 * timers run, and for each screen the app shows prints its name and writes a PNG under
 * target/screens (as the screen stands when the app leaves it). It stops when no new screen has come for "run.quiet" ms (default 8000).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        Host.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long quiet = Long.getLong("run.quiet", 8000);
        int n = 0;
        while (intent != null) {
            Activity activity = Host.launch(intent);
            System.out.println("screen: " + activity.getClass().getName());
            final Intent[] next = new Intent[1];
            Host.idleUntil(() -> {
                next[0] = Host.nextStartedActivity();
                if (next[0] != null && next[0].getComponent() == null) {
                    // an intent for another app (dialler, browser, settings): the host only notes it
                    System.out.println("host intent: " + next[0]);
                    next[0] = null;
                }
                return next[0] != null;
            }, quiet);
            // the screen as it stands when the app leaves it, or when it waits for the user
            File png = new File("target/screens", String.format("%02d-%s.png", ++n, activity.getClass().getSimpleName()));
            Host.screenshot(activity, png);
            System.out.println("  picture: " + png.getPath());
            intent = next[0];
        }
    }
}
