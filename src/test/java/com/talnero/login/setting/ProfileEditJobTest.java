package com.talnero.login.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.utils.permission.PermissionsUtils;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.login.setting.view.ChooseGenderFragment;
import com.talnero.login.setting.view.SelectAgeStageFragment;
import com.talnero.post.detail.PostDetailActivity;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.rmi.RecommendAuthorClient;
import com.talnero.rmi.UserAdminRmi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import funu.LoginManager;
import funu.ProfileEditManager;
import funu.SocialNavigator;
import funu.UserPrefs;
import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The profile page as the signed-in user's own author page opens it ("edit profile", the route
 * sit:///user/account/settings): a nickname typed on its editor (held to 20 characters) is saved
 * on the server, read back and shown on the author page; a gender picked in its dialog is saved
 * on the server; an age stage picked in its dialog is kept and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobTest {

    private static String itemContent(UserAccountSettingActivity page, int item) {
        return ((TextView) page.findViewById(item).findViewById(R.id.b0e)).getText().toString();
    }

    @Test
    public void nicknameAndAgeSavedAndReadBack() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        try {
            editNameAndAge();
        } finally {
            // The stand-in server lives as long as the test JVM: other tests read Maya's own name.
            UserAdminRmi.updateUserInfo(new HashMap<>(Map.of("nick_name", "Maya Torres", "avatar", "avatar.png", "gender", "female")));
            LoginManager.logout();
        }
    }

    /** The own author page's posts tab, empty, offers the profile editor ("/user/edit") with the profile the page read. */
    @Test
    public void emptyPostsTabOpensTheProfileEditor() throws Exception {
        Screens.signIn("leo@example.com", "leo-pass");
        try {
            FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            new SocialNavigator().showAccountAction(from, new SZSubscriptionAccount("u4"), "m_subs", null, "/m_subs/feed");
            AuthorDetailActivity author = Screens.open(AuthorDetailActivity.class);
            Screens.assertShows(author, "Leo Okafor");
            Screens.click(author, "Posts");
            View[] button = new View[1];
            assertTrue(Screens.waitFor(() -> (button[0] = Screens.viewWithText(author.getWindow().getDecorView(),
                    author.getString(R.string.author_upload))) != null));
            button[0].performClick();
            assertEquals("Leo Okafor", itemContent(Screens.open(UserAccountSettingActivity.class), R.id.a28));
        } finally {
            LoginManager.logout();
        }
    }

    /**
     * A photo taken with the camera goes to the crop; an avatar picked from the gallery and cropped
     * is uploaded, saved on the server as the user's avatar and read back.
     */
    @Test
    public void avatarFromTheGallerySavedAndReadBack() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        try {
            UserAccountSettingActivity page = Robolectric.buildActivity(UserAccountSettingActivity.class).setup().get();
            shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            page.findViewById(R.id.a1s).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ak).performClick();
            Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Uri shot = camera.getParcelableExtra("output");
            try (OutputStream out = new FileOutputStream(shot.getPath())) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
            assertEquals("the camera's photo goes to the crop", shot, shadowOf(page).getNextStartedActivityForResult().intent.getData());

            page.findViewById(R.id.a1s).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.am).performClick();
            Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
            File picked = new File(page.getCacheDir(), "face.png");
            try (FileOutputStream out = new FileOutputStream(picked)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
            Files.copy(picked.toPath(), new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath());
            shadowOf(page).receiveResult(crop, Activity.RESULT_OK, null);

            String[] avatar = new String[1];
            assertTrue("the server keeps the uploaded avatar", Screens.waitFor(() -> {
                try {
                    avatar[0] = RecommendAuthorClient.getSubscriptionAccount(LoginManager.getUserId()).getAvatarUrl();
                } catch (Exception e) {
                    return false;
                }
                return avatar[0].contains("/files/f") && avatar[0].equals(ProfileEditManager.getInstance().getPhotoPath());
            }));
        } finally {
            UserAdminRmi.updateUserInfo(new HashMap<>(Map.of("avatar", "avatar.png")));
            LoginManager.logout();
        }
    }

    /** A refused camera and then a granted gallery: the answer to the gallery's request opens the gallery. */
    @Test
    public void secondPermissionAnswerReachesItsOwnRequest() {
        UserAccountSettingActivity page = Robolectric.buildActivity(UserAccountSettingActivity.class).setup().get();
        page.findViewById(R.id.a1s).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ak).performClick();
        page.onRequestPermissionsResult(PermissionsUtils.REQUEST_CODE, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        page.findViewById(R.id.a1s).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.am).performClick();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(page).clearNextStartedActivities();
        page.onRequestPermissionsResult(PermissionsUtils.REQUEST_CODE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
    }

    private static void editNameAndAge() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new SocialNavigator().showAccountAction(from, new SZSubscriptionAccount("u1"), "m_subs", null, "/m_subs/feed");
        AuthorDetailActivity author = Screens.open(AuthorDetailActivity.class);
        // The page's account read from the server, not the bare id that opened it.
        Screens.assertShows(author, "Maya Torres");
        assertTrue(Screens.waitFor(() -> author.findViewById(R.id.author_edit_profile) != null
                && author.findViewById(R.id.author_edit_profile).isShown()));
        // The profile editor is filled from the account in the background after the sign-in.
        assertTrue("the profile is loaded", Screens.waitFor(() -> "Maya Torres".equals(ProfileEditManager.getInstance().getName())));
        author.findViewById(R.id.author_edit_profile).performClick();
        UserAccountSettingActivity page = Screens.open(UserAccountSettingActivity.class);
        assertEquals("Maya Torres", itemContent(page, R.id.a28));

        page.findViewById(R.id.a28).performClick();
        Intent editor = shadowOf(page).getNextStartedActivityForResult().intent;
        UserItemSettingActivity nameEditor = Robolectric.buildActivity(UserItemSettingActivity.class, editor).setup().get();
        EditText edit = nameEditor.findViewById(R.id.rx);
        edit.setText("A nickname much longer than twenty");
        assertEquals("A nickname much long", edit.getText().toString());
        assertEquals("20 / 20", ((TextView) nameEditor.findViewById(R.id.ayr)).getText().toString());
        edit.setText("Maya Lin");
        nameEditor.getRightButton().performClick();
        assertTrue(nameEditor.isFinishing());
        shadowOf(page).receiveResult(editor, shadowOf(nameEditor).getResultCode(), shadowOf(nameEditor).getResultIntent());
        assertEquals("Maya Lin", itemContent(page, R.id.a28));

        page.findViewById(R.id.a1q).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectAgeStageFragment ages = (SelectAgeStageFragment) page.getSupportFragmentManager().findFragmentByTag("age");
        ages.requireView().findViewById(R.id.cj).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("18-24", itemContent(page, R.id.a1q));
        assertEquals("18-24", UserPrefs.getAgeStage());

        assertTrue("the server has the nickname", Screens.waitFor(() -> {
            try {
                LoginManager.reload();
            } catch (Exception e) {
                return false;
            }
            return "Maya Lin".equals(LoginManager.getUserName());
        }));
        assertTrue(Screens.waitFor(() -> "Maya Lin".equals(ProfileEditManager.getInstance().getName())));
        page.findViewById(R.id.a20).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ChooseGenderFragment) page.getSupportFragmentManager().findFragmentByTag("gender")).requireView().findViewById(R.id.a_y).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Male", itemContent(page, R.id.a20));
        assertTrue("the server has the gender", Screens.waitFor(() -> {
            try {
                return "Male".equals(RecommendAuthorClient.getSubscriptionAccount(LoginManager.getUserId()).getGender());
            } catch (Exception e) {
                return false;
            }
        }));
        page.onBackPressedEx();
        Screens.assertShows(author, "Maya Lin");

        UserAccountSettingActivity again = Robolectric.buildActivity(UserAccountSettingActivity.class).setup().get();
        assertEquals("Maya Lin", itemContent(again, R.id.a28));
        assertEquals("18-24", itemContent(again, R.id.a1q));
        assertEquals("Male", itemContent(again, R.id.a20));

        // A comment written now shows the nickname that the page set on the signed-in user.
        new SocialNavigator().showAccountAction(from, new SZSubscriptionAccount("u6"), "m_subs", null, "/m_subs/feed");
        AuthorDetailActivity tomas = Screens.open(AuthorDetailActivity.class);
        Screens.click(tomas, "Posts");
        Screens.click(tomas, "Live lesson this weekend");
        PostDetailActivity post = Screens.open(PostDetailActivity.class);
        Screens.click(post, post.getString(R.string.abp));
        // The post's (empty) comment list loads first, so that its answer can't come after the
        // comment and clear it.
        Screens.assertShows(post, post.getString(R.string.fy));
        ((EditText) post.findViewById(R.id.aq2)).setText("See you there");
        post.findViewById(R.id.aq1).performClick();
        Screens.assertShows(post, "See you there");
        Screens.assertShows(post, "Maya Lin");
    }
}
