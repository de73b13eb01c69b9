package com.rallanix.org.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.rallanix.org.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile, its picture, logging out, cropping a picture. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private Intent next;

    private Intent waitStarted() throws Exception {
        assertTrue(Host.idleUntil(() -> (next = Host.nextStartedActivity()) != null, 15000));
        return next;
    }

    /** Taps the entry of the dialog just opened. */
    private static void choose(String entry) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(Host.idleUntil(() -> Host.findText(d.getWindow().getDecorView(), entry) != null, 5000));
        Host.findText(d.getWindow().getDecorView(), entry).performClick();
    }

    private static void writePicture(File f) throws Exception {
        Bitmap bm = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xff33cc66);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void savesNameSexEmailAndAddress() throws Exception {
        State.User u = Host.signIn("13918081601");
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("13918081601", ((TextView) a.findViewById(R.id.tv_setting_account)).getText().toString());
        ((EditText) a.findViewById(R.id.edt_name)).setText("小李");
        ((EditText) a.findViewById(R.id.edt_email)).setText("li@example.com");
        a.findViewById(R.id.sex_root).performClick();
        choose("女");
        a.findViewById(R.id.address_root).performClick();
        choose("确定");
        assertEquals("福建省-厦门市-湖里区", ((TextView) a.findViewById(R.id.tv_setting_address)).getText().toString());

        a.findViewById(R.id.comres_toolbar_right_menu_text).performClick();
        assertTrue(Host.idleUntil(a::isFinishing, 15000));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("小李", u.nickname);
        assertEquals("2", u.gender);
        assertEquals("li@example.com", u.email);
        assertEquals("福建省-厦门市-湖里区", u.address);
        assertEquals("小李", DaoHelper.getInstance().getLoginBean().getUserName());
    }

    @Test
    public void pickedPictureIsUploadedWithTheProfile() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918081602");
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.avatar_root).performClick();
        choose("从相册中选取");
        Intent pick = waitStarted();
        File picked = new File(a.getCacheDir(), "picked.png");
        writePicture(picked);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = waitStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writePicture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());

        a.findViewById(R.id.comres_toolbar_right_menu_text).performClick();
        assertTrue(Host.idleUntil(a::isFinishing, 15000));
        assertTrue(u.pic.startsWith(State.AVATAR_DIR));
        assertTrue(state.file(u.pic).length > 0);
        assertEquals(u.pic, DaoHelper.getInstance().getLoginBean().getPic());
    }

    @Test
    public void photoWithCancelledCropIsNotUploaded() throws Exception {
        State.User u = Host.signIn("13918081605");
        String pic = u.pic;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.avatar_root).performClick();
        choose("拍照");
        Intent camera = waitStarted();
        writePicture((File) Host.field(a, "mCameraFile"));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(a).receiveResult(waitStarted(), Activity.RESULT_CANCELED, null);

        a.findViewById(R.id.comres_toolbar_right_menu_text).performClick();
        assertTrue(Host.idleUntil(a::isFinishing, 15000));
        assertEquals(pic, u.pic);
    }

    @Test
    public void logoutReturnsLoginoutAndCropReturnsClippedPicture() throws Exception {
        Host.signIn("13918081603");
        DaoHelper.getInstance().setIsFirstLogin(false);
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.tv_person_exit).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("loginout", false));
        assertTrue(DaoHelper.getInstance().isFirstLogin());

        // ClipActivity.actionIntent → the clipped picture's path under "clip_img"
        File picture = new File(a.getCacheDir(), "clip-src.png");
        writePicture(picture);
        ClipActivity.actionIntent(a, picture.getPath(), 7);
        Intent clipIntent = waitStarted();
        assertEquals(picture.getPath(), clipIntent.getStringExtra("imgPath"));
        Activity clip = Robolectric.buildActivity(ClipActivity.class, clipIntent).setup().get();
        Host.idleUntil(() -> false, 300);
        clip.findViewById(R.id.clip_img_sure).performClick();
        assertTrue(clip.isFinishing());
        String clipped = shadowOf(clip).getResultIntent().getStringExtra("clip_img");
        assertTrue(new File(clipped).length() > 0);
    }
}
