package com.lenovo.anyshare.help;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.help.feedback.image.FeedbackImageActivity;
import com.lenovo.anyshare.help.feedback.image.FeedbackImageDetailActivity;
import com.lenovo.anyshare.help.feedback.msg.FeedbackChatActivity;
import com.lenovo.anyshare.help.feedback.msg.FeedbackSessionListActivity;
import com.lenovo.anyshare.help.feedback.submit.dialog.FeedbackPhoneInputDialog;
import com.lenovo.anyshare.help.feedback.submit.view.ImageAttachLayout;
import com.renvelix.main.pc.navigation.NavigationClickHandler;
import com.renvelix.main.pc.navigation.NavigationItem;
import com.talnero.ccf.CloudConfig;
import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;
import com.talnero.feedback.inner.FeedbackSubmitActivity;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.HybridLauncher;
import com.talnero.hybrid.ui.HybridLocalActivity;
import com.talnero.sdkfeedback.UnreadTracker;
import com.talnero.sdkfeedback.api.FeedbackApi;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import funu.AnalyticsTrigger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * Help lists the cloud config's answers of a category and opens one's page; the feedback chat
 * lists the user's sessions from the server, shows a session's messages and sends a text and a
 * picture into it, and an empty text is not sent; the person center's feedback entry opens the
 * feedback form, whose picture is picked from the device's pictures grouped by day (a day folds)
 * and whose text, phone number and picture reach the server, a pasted phone number keeping its
 * digits; the help desk's answer shows as unread and
 * is listed in the chat, where the picture opens full size.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackJobTest {

    @Test
    public void helpListOpensAnAnswerPage() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        Field instance = CloudConfig.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        AnalyticsTrigger.initCategories(app);
        assertTrue(CloudConfig.getInstance().refresh(app, "test"));

        HelpListActivity page = Robolectric.buildActivity(HelpListActivity.class,
                new Intent(app, HelpListActivity.class).putExtra("help_category_id", "account")).setup().get();
        ListView list = page.findViewById(R.id.zb);
        assertEquals(1, list.getAdapter().getCount());
        Screens.assertShows(page, "How do I sign in?");

        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HybridLocalActivity.class.getName(), opened.getComponent().getClassName());
        HybridConfig.ActivityConfig config = (HybridConfig.ActivityConfig) opened.getSerializableExtra(HybridLauncher.KEY_CONFIG);
        assertEquals("https://localhost:18443/files/help-signin.html", config.getUrl());
        HybridLocalActivity answer = Robolectric.buildActivity(HybridLocalActivity.class, opened).setup().get();
        WebView web = answer.getHybridActivityHelper().getHybridWebFragment().getHybridWebView();
        assertEquals(config.getUrl(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void feedbackChatListsSessionsAndSendsText() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        String sid = FeedbackApi.submitFeedback("help_main", "help_trans", "The video stops", null, null, "l1", null, null, null, false).first.getSid();

        FeedbackSessionListActivity.startFeedbackSessionList(RuntimeEnvironment.getApplication(), "help_main");
        FeedbackSessionListActivity sessions = Screens.open(FeedbackSessionListActivity.class);
        RecyclerView sessionList = sessions.findViewById(R.id.feedback_session_list);
        assertTrue(Screens.waitFor(() -> sessionList.getChildCount() >= 1));
        Screens.assertShows(sessions, "The video stops");

        sessionList.getChildAt(0).performClick();
        FeedbackChatActivity chat = Screens.open(FeedbackChatActivity.class);
        RecyclerView messages = chat.findViewById(R.id.feedback_message_list);
        assertTrue(Screens.waitFor(() -> messages.getAdapter().getItemCount() == 1 && messages.getChildCount() == 1));

        EditText input = chat.findViewById(R.id.a_t);
        input.setText("   ");
        chat.findViewById(R.id.a_n).performClick();
        assertEquals("an empty text is not sent", 1, messages.getAdapter().getItemCount());

        input.setText("Still stops after the update");
        chat.findViewById(R.id.a_n).performClick();
        assertEquals("", input.getText().toString());
        assertTrue(Screens.waitFor(() -> messages.getAdapter().getItemCount() == 2 && messages.getChildCount() == 2));
        Screens.assertShows(chat, "Still stops after the update");
        assertTrue("the server has it in the session", Screens.waitFor(() -> {
            try {
                return FeedbackApi.listFeedback().entrySet().stream().anyMatch(e -> e.getKey().getSid().equals(sid)
                        && e.getValue().size() == 2 && "Still stops after the update".equals(e.getValue().get(1).getMessageContent()));
            } catch (Exception e) {
                return false;
            }
        }));

        File picture = picture();
        chat.findViewById(R.id.a_m).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(FeedbackImageActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("store_key", AppContext.putObject(picked(picture))));
        assertTrue(Screens.waitFor(() -> messages.getAdapter().getItemCount() == 3));
        JSONObject sent = new JSONObject();
        assertTrue("the picture is uploaded and sent into the session", Screens.waitFor(() -> {
            try {
                JSONObject report = StubServer.startForApp().reports("feedback_create").stream()
                        .filter(r -> r.optJSONObject("session").optString("id").equals(sid)).findFirst().get();
                JSONObject last = report.getJSONArray("messages").getJSONObject(report.getJSONArray("messages").length() - 1);
                sent.put("images", last.getJSONArray("images"));
                return last.getJSONArray("images").length() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), fetch(sent.getJSONArray("images").getString(0)));
    }

    private static File picture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.png");
        try (InputStream in = StubServer.class.getResourceAsStream("files/cover.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return picture;
    }

    /** The picture as the picker hands it back. */
    private static List<ContentItem> picked(File picture) throws Exception {
        return new ArrayList<>(Collections.singletonList(new ContentItem(ContentType.PHOTO,
                new JSONObject().put("id", "p1").put("name", picture.getName()).put("file_path", picture.getPath()))));
    }

    /** The system's media store, holding the one picture of picture(). */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.png");
            Map<String, Object> row = Map.of(MediaStore.Images.Media._ID, "p1", MediaStore.Images.Media.DATA, file.getPath(),
                    MediaStore.Images.Media.BUCKET_ID, "b1", MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Screenshots",
                    MediaStore.Images.Media.SIZE, file.length(), MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(Arrays.stream(columns).map(row::get).toArray());
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static byte[] fetch(String url) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setSSLSocketFactory(StubServer.clientSslContext().getSocketFactory());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void feedbackWithTextPhoneAndPictureReachesTheServer() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        Application app = RuntimeEnvironment.getApplication();
        File picture = picture();

        NavigationClickHandler.openNavigationItem(app, new NavigationItem("tip_navi_feedback", 0, 0, 51));
        FeedbackSubmitActivity page = Screens.open(FeedbackSubmitActivity.class);
        ImageAttachLayout images = page.findViewById(R.id.feedback_submit_images);
        images.getChildAt(images.getChildCount() - 1).findViewById(R.id.dj).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        FeedbackImageActivity picker = Robolectric.buildActivity(FeedbackImageActivity.class, pick).setup().get();
        RecyclerView grid = picker.findViewById(R.id.feedback_image_list);
        assertTrue("the picture under its day", Screens.waitFor(() -> grid.getChildCount() == 2));
        grid.getChildAt(0).performClick();
        assertTrue("the day folds", Screens.waitFor(() -> grid.getChildCount() == 1));
        grid.getChildAt(0).performClick();
        assertTrue(Screens.waitFor(() -> grid.getChildCount() == 2));
        grid.getChildAt(1).findViewById(R.id.a23).performClick();
        picker.findViewById(R.id.feedback_image_ok).performClick();
        shadowOf(page).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("the picture and the add button", 2, images.getChildCount());

        ((EditText) page.findViewById(R.id.feedback_submit_content)).setText("Subtitles are out of sync");
        page.findViewById(R.id.feedback_submit_button).performClick();
        Fragment form = page.getSupportFragmentManager().findFragmentById(R.id.feedback_submit_container);
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackPhoneInputDialog phone = (FeedbackPhoneInputDialog) form.getChildFragmentManager().findFragmentByTag("feedback_phone");
        ((EditText) phone.getView().findViewById(R.id.a1e)).setText("0123 456 789");
        phone.getView().findViewById(R.id.alb).performClick();
        assertTrue("sent, the form closes", Screens.waitFor(page::isFinishing));

        JSONObject report = StubServer.startForApp().reports("feedback_create").stream()
                .filter(r -> r.optJSONObject("session").optString("content").equals("Subtitles are out of sync")).findFirst().get();
        assertEquals("0123 456 789", report.getString("contact"));
        String url = report.getJSONArray("messages").getJSONObject(0).getJSONArray("images").getString(0);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), fetch(url));

        StubServer.startForApp().replyToFeedback(report.getJSONObject("session").getString("id"), "Fixed in the next version");
        UnreadTracker.getInstance().requestLoad(true);
        assertTrue("the answer is unread", Screens.waitFor(() -> UnreadTracker.getInstance().hasUnread()));
        FeedbackSessionListActivity.startFeedbackSessionList(app, "help_main");
        FeedbackSessionListActivity sessions = Screens.open(FeedbackSessionListActivity.class);
        RecyclerView sessionList = sessions.findViewById(R.id.feedback_session_list);
        assertTrue(Screens.waitFor(() -> Screens.viewWithText(sessionList, "Subtitles are out of sync") != null));
        View row = (View) Screens.viewWithText(sessionList, "Subtitles are out of sync").getParent().getParent();
        assertEquals("its unread mark shows", View.VISIBLE, row.findViewById(R.id.awh).getVisibility());
        row.performClick();
        FeedbackChatActivity chat = Screens.open(FeedbackChatActivity.class);
        RecyclerView messages = chat.findViewById(R.id.feedback_message_list);
        assertTrue(Screens.waitFor(() -> messages.getChildCount() == 2));
        Screens.assertShows(chat, "Fixed in the next version");
        messages.getChildAt(0).findViewById(R.id.a_b).performClick();
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackImageDetailActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(url, full.getStringExtra("imgUrl"));
    }

    /**
     * A rotation while the phone number dialog shows rebuilds the page; the rebuilt dialog, which
     * lost its listener, closes, and Submit asks for the number again.
     */
    @Test
    public void phoneDialogClosesAfterRotationAndSubmitAsksAgain() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        NavigationClickHandler.openNavigationItem(RuntimeEnvironment.getApplication(), new NavigationItem("tip_navi_feedback", 0, 0, 51));
        FeedbackSubmitActivity page = Screens.open(FeedbackSubmitActivity.class);
        ((EditText) page.findViewById(R.id.feedback_submit_content)).setText("The sound drops");
        Screens.tap(page.findViewById(R.id.feedback_submit_button));
        Fragment form = page.getSupportFragmentManager().findFragmentById(R.id.feedback_submit_container);
        assertTrue(Screens.waitFor(() -> form.getChildFragmentManager().findFragmentByTag("feedback_phone") != null));

        Activity rotated = Screens.opened.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment rebuiltForm = ((FragmentActivity) rotated).getSupportFragmentManager().findFragmentById(R.id.feedback_submit_container);
        assertNull("the rebuilt dialog closes", rebuiltForm.getChildFragmentManager().findFragmentByTag("feedback_phone"));
        Screens.tap(rotated.findViewById(R.id.feedback_submit_button));
        assertTrue("Submit asks again", Screens.waitFor(() -> rebuiltForm.getChildFragmentManager().findFragmentByTag("feedback_phone") instanceof FeedbackPhoneInputDialog));
    }

    @Test
    public void pastedPhoneNumberKeepsItsDigits() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedbackPhoneInputDialog phone = new FeedbackPhoneInputDialog("help_main");
        phone.show(host.getSupportFragmentManager(), "feedback_phone");
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = phone.getView().findViewById(R.id.a1e);
        input.setText("(012) 345-67-89");
        assertEquals("012 3456789", input.getText().toString());
    }
}
