package com.rallanix.org;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Beans;
import backend.State;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the tests and the start command: the backend replacement on this
 * machine, the main looper's clock, the activities the app starts, and pictures of the screen;
 * for the tests, what the screen shows (toasts, texts, dialogs, list rows, web pages).
 */
public final class Host {
    private static BackendServer server;

    private Host() {
    }

    /** Starts the backend replacement once, on the port that the "api.ip" setting names. */
    public static synchronized BackendServer server() throws IOException {
        if (server == null) {
            server = BackendServer.start(URI.create(System.getProperty("api.ip")).getPort());
        }
        return server;
    }

    /**
     * A user the server knows, signed in on the app as LoginActivity and RegisterActivity leave it after
     * a login (the server's answers stored through DaoHelper).
     */
    public static State.User signIn(String mobile) throws IOException {
        State state = server().state();
        State.User user = state.userByMobile(mobile);
        if (user == null) {
            user = state.addUser(mobile, "123456");
        }
        Gson gson = new Gson();
        DaoHelper.getInstance().setLoginBean(gson.fromJson(gson.toJson(Beans.loginBean(user)), LoginBean.class));
        DaoHelper.getInstance().setShopInfoBean(gson.fromJson(gson.toJson(Beans.shopInfo(state.agent(user.parentId))), ShopInfoBean.class));
        DaoHelper.getInstance().setAttributionBean(gson.fromJson(gson.toJson(Beans.attribution(state.attribution(mobile), mobile)), AttributionBean.class));
        DaoHelper.getInstance().setIsFirstLogin(false);
        return user;
    }

    /** Lets the app's timers and posted work run until the condition holds, for at most timeoutMs. */
    public static boolean idleUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Taps the middle of the view as a finger does: scrolled into sight, the touch goes to its
     * window at that point, and whatever is on top there gets it.
     */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the app asked the host to start, or null. */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the intent names, as the host does, and shows it. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the server has answered n calls of the given route, then lets the screen settle. */
    public static void awaitRequests(State state, String call, int n) throws Exception {
        assertTrue(idleUntil(() -> state.requests(call) >= n, 10000));
        idleUntil(() -> false, 400);
    }

    /** Text of the latest toast (the app's ToastUtils shows it in its own view), or null. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? null
                : ((TextView) t.getView().findViewById(com.evlaza.library_comres.R.id.layout_toast_msg)).getText().toString();
    }

    /** The first TextView in the tree showing exactly this text, or null. */
    public static View findText(View v, String text) {
        return findText(v, text::equals);
    }

    /** The first TextView in the tree whose text passes the test, or null. */
    public static View findText(View v, Predicate<String> shown) {
        if (v instanceof TextView && shown.test(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), shown);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the button, checks that the dialog asks the question, confirms, and gives the page the app then opens. */
    public static Intent tapAndConfirm(View button, String question) throws Exception {
        button.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> findText(ask.getWindow().getDecorView(), s -> s.startsWith(question)) != null, 2000));
        findText(ask.getWindow().getDecorView(), "确定").performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStartedActivity()) != null, 10000);
        return next[0];
    }

    /** Taps the list's row at the position and gives the activity that it starts. */
    public static Intent clickItem(RecyclerView list, int position) throws Exception {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStartedActivity();
    }

    /** The page at the URL, as a web view gets it; the answer must be 200. */
    public static String fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) body.write(buf, 0, n);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A field of the object or of a class it extends, however private (a widget's listener, an adapter's list). */
    public static Object field(Object target, String name) throws Exception {
        Class<?> c = target.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
