package com.rallanix.org.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.activity.BindManageActivity;
import com.rallanix.org.activity.CdrCheckActivity;
import com.rallanix.org.activity.LoginActivity;
import com.rallanix.org.activity.MainActivity;
import com.rallanix.org.activity.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person center, MainActivity's last tab. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentTest {

    private Intent next;

    private Intent waitStarted() throws Exception {
        assertTrue(Host.idleUntil(() -> (next = screen()) != null, 15000));
        return next;
    }

    private static Intent screen() {
        Intent i;
        while ((i = Host.nextStartedActivity()) != null && i.getComponent() == null && i.getAction() == null) {
        }
        return i;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** MainActivity of a signed-in user (stored as a login leaves it) showing the person center tab. */
    private Activity openPersonCenter(State.User u) throws Exception {
        Host.signIn(u.mobile);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleUntil(() -> false, 500);
        while (Host.nextStartedActivity() != null) {
        }
        main.findViewById(R.id.layout_main_menu_4_ll).performClick();
        return main;
    }

    @Test
    public void showsAccountNicknameBalanceEndTimeAndOpensEntries() throws Exception {
        State state = Host.server().state();
        State.User u = state.addUser("13918081201", "123456");
        u.endTime = System.currentTimeMillis() + 3L * 24 * 3600 * 1000;
        Activity main = openPersonCenter(u);
        assertTrue(Host.idleUntil(() -> main.findViewById(R.id.tv_person_account) != null, 5000));
        assertEquals("账户:13918081201", text(main, R.id.tv_person_account));
        assertEquals("未设置昵称", text(main, R.id.tv_person_nick));
        // an end time still ahead shows the remaining time instead of the "expired" text
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_person_avail_time).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_person_avail_time3).getVisibility());

        // the server's answer (getBlance) replaces what the login stored
        u.nickname = "老王";
        u.balanceCents = 1234;
        main.findViewById(R.id.layout_main_menu_0_ll).performClick();
        Host.idleUntil(() -> false, 300);
        main.findViewById(R.id.layout_main_menu_4_ll).performClick();
        assertTrue(Host.idleUntil(() -> "老王".equals(text(main, R.id.tv_person_nick)), 15000));
        assertEquals("12.34元", text(main, R.id.tv_person_money));
        assertEquals(1234, Math.round(Double.parseDouble(DaoHelper.getInstance().getLoginBean().Blance) * 100));

        // entries open their screens
        main.findViewById(R.id.iv_person_check).performClick();
        assertEquals(CdrCheckActivity.class.getName(), waitStarted().getComponent().getClassName());
        main.findViewById(R.id.tv_person_bind_manager).performClick();
        assertEquals(BindManageActivity.class.getName(), waitStarted().getComponent().getClassName());
        main.findViewById(R.id.iv_person_setting).performClick();
        Intent setting = waitStarted();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());

        // the settings screen reports a logout: the login screen opens and the main screen closes
        shadowOf(main).receiveResult(setting, Activity.RESULT_OK, new Intent().putExtra("loginout", true));
        assertEquals(LoginActivity.class.getName(), waitStarted().getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromExit", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void avatarTapPicksCropsAndUploadsPicture() throws Exception {
        State state = Host.server().state();
        State.User u = state.addUser("13918081202", "123456");
        u.endTime = System.currentTimeMillis() - 1000;
        Activity main = openPersonCenter(u);
        assertTrue(Host.idleUntil(() -> main.findViewById(R.id.iv_person_avatar) != null, 5000));
        // an account whose time is over says so
        TextView over = main.findViewById(R.id.tv_person_avail_time3);
        assertTrue(over.isShown() && over.length() > 0);
        main.findViewById(R.id.iv_person_avatar).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(Host.idleUntil(() -> Host.findText(sheet.getWindow().getDecorView(), "从相册中选取") != null, 5000));
        Host.findText(sheet.getWindow().getDecorView(), "从相册中选取").performClick();
        Intent pick = waitStarted();
        assertEquals("android.intent.action.PICK", pick.getAction());

        // the host's album hands back a picture
        File picked = new File(main.getCacheDir(), "picked.png");
        write(picked);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = waitStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new File(out.getPath()));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());

        assertTrue(Host.idleUntil(() -> !u.pic.isEmpty(), 15000));
        assertTrue(u.pic.startsWith(State.AVATAR_DIR));
        assertTrue(state.file(u.pic).length > 0);
    }

    @Test
    public void cropThatWroteNoFileUploadsNothing() throws Exception {
        State.User u = Host.server().state().addUser("13918081203", "123456");
        Activity main = openPersonCenter(u);
        assertTrue(Host.idleUntil(() -> main.findViewById(R.id.iv_person_avatar) != null, 5000));
        main.findViewById(R.id.iv_person_avatar).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(Host.idleUntil(() -> Host.findText(sheet.getWindow().getDecorView(), "从相册中选取") != null, 5000));
        Host.findText(sheet.getWindow().getDecorView(), "从相册中选取").performClick();
        Intent pick = waitStarted();
        File picked = new File(main.getCacheDir(), "picked.png");
        write(picked);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the crop app answers OK but leaves the output file unwritten
        shadowOf(main).receiveResult(waitStarted(), Activity.RESULT_OK, new Intent());
        Host.idleUntil(() -> false, 500);
        assertTrue(u.pic.isEmpty());
    }

    private static void write(File f) throws Exception {
        Bitmap bm = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xff3366cc);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
