package com.talnero.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.watchit.jobs.Screens.assertShows;
import static video.watchit.jobs.Screens.click;
import static video.watchit.jobs.Screens.open;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.imageselector.bean.Image;
import com.talnero.imageselector.ui.ImageSelectorListActivity;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.post.publish.EditPostActivity;
import com.talnero.post.publish.PostPublishManager;
import com.talnero.post.publish.db.PostWithImages;
import com.talnero.post.publish.db.PublishState;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.upload.model.UploadEntity;
import com.talnero.upload.model.UploadTask;

import funu.LoginManager;
import funu.SocialNavigator;
import funu.UploadDatabase;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/** Publishing a post as a signed-in user (Maya): its text and two pictures from the device. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest {

    @Before
    public void signIn() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
    }

    private String postId;

    /** The published post leaves the server's store again. */
    @After
    public void deleteAndSignOut() throws Exception {
        StubServer.trustInThisJvm();
        if (postId != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("posts_id", postId);
            RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "posts_destroy", params);
        }
        LoginManager.logout();
    }

    /** How many drafts the device keeps. */
    private static int drafts() {
        Integer count = off(() -> PostPublishManager.Companion.getLazyInstance().getDrafts().size());
        return count == null ? -1 : count;
    }

    /** Maya's newest post on the server. */
    private static JSONObject newestPost() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("author_id", "u1");
            JSONArray posts = ((JSONObject) RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "posts_list", params)).optJSONArray("posts");
            return posts == null || posts.length() == 0 ? null : posts.getJSONObject(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The cell's first clickable view, depth first (its add button). */
    private static View clickable(View view) {
        if (view.isClickable() && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View firstCell(ViewGroup selector) {
        for (int i = 0; i < selector.getChildCount(); i++) {
            View child = selector.getChildAt(i);
            if (child instanceof RecyclerView && ((RecyclerView) child).getChildCount() > 0) {
                return ((RecyclerView) child).getChildAt(0);
            }
            if (child instanceof ViewGroup && firstCell((ViewGroup) child) != null) {
                return firstCell((ViewGroup) child);
            }
        }
        return null;
    }

    private static Image picture(FragmentActivity context, String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        try (InputStream in = PublishJobTest.class.getResourceAsStream("/video/watchit/stubserver/files/cover.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return new Image(file.getPath(), name);
    }

    /** The device's media store as the picker reads it: the pictures the test puts there. */
    public static class DevicePictures extends ContentProvider {
        static List<Image> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Image picture : pictures) {
                cursor.addRow(new Object[]{picture.path, picture.name});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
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

    /** The post, once sent, reaches the server with its pictures and shows on the author's page. */
    @Test
    public void publishedPostReachesTheAuthorsPage() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new SocialNavigator().showLinkWithTitle(from, "m_me", null);
        EditPostActivity edit = open(EditPostActivity.class);
        ((TextView) edit.findViewById(R.id.akc)).setText("Open mic tonight");
        ArrayList<Image> pictures = new ArrayList<>();
        pictures.add(picture(edit, "stage.png"));
        pictures.add(picture(edit, "crowd.png"));
        ViewGroup selector = (ViewGroup) edit.findViewById(R.id.ak1);
        assertTrue("the picture cells show", Screens.waitFor(() -> firstCell(selector) != null));
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickable(firstCell(selector)).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        while (picker != null && !ImageSelectorListActivity.class.getName().equals(picker.intent.getComponent().getClassName())) {
            picker = shadowOf(edit).getNextStartedActivityForResult();
        }
        assertTrue("the picker opens", picker != null);
        DevicePictures.pictures = pictures;
        Robolectric.setupContentProvider(DevicePictures.class, "media");
        ImageSelectorListActivity list = Robolectric.buildActivity(ImageSelectorListActivity.class, picker.intent).setup().get();
        RecyclerView grid = list.findViewById(R.id.image_selector_grid);
        assertTrue("the device's pictures show after the camera cell", Screens.waitFor(() -> grid.getChildCount() == 3));
        grid.getChildAt(1).findViewById(R.id.ank).performClick();
        grid.getChildAt(2).findViewById(R.id.ank).performClick();
        list.getRightButton().performClick();
        assertTrue(list.isFinishing());
        shadowOf(edit).receiveResult(picker.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        edit.findViewById(R.id.base_title_right).performClick();

        JSONObject[] post = new JSONObject[1];
        assertTrue("the server lists the post", Screens.waitFor(() -> (post[0] = newestPost()) != null
                && "Open mic tonight".equals(post[0].optString("content"))));
        postId = post[0].optString("id");
        assertEquals(post[0].toString(), 2, post[0].optJSONArray("images").length());
        assertTrue("the published draft leaves the device's drafts", Screens.waitFor(() -> drafts() == 0));

        new SocialNavigator().showAccountAction(from, new SZSubscriptionAccount("u1"), "m_subs", null, "/m_subs/feed");
        AuthorDetailActivity author = open(AuthorDetailActivity.class);
        click(author, "Posts");
        assertShows(author, "Open mic tonight");
    }

    /**
     * The pictures go through the upload queue, which keeps each in its store: uploads that fail
     * while the server can't be reached stay there unfinished and fail the draft; the draft's
     * Retry on the author's posts tab uploads the same rows again and the post reaches the server.
     */
    @Test
    public void failedUploadStaysQueuedAndIsRetried() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Screens.unreachable();

        PostPublishManager.Companion.getLazyInstance().createDraft("Rain check", Arrays.asList(
                picture(from, "rain.png"), picture(from, "cloud.png")));
        PostWithImages[] failed = new PostWithImages[1];
        assertTrue("the draft fails", Screens.waitFor(() -> (failed[0] = draft("Rain check")) != null
                && failed[0].getState() == PublishState.FAILED));
        String tag = String.valueOf(failed[0].getPostDraft().getId());
        assertTrue("both uploads stay in the queue's store, unfinished", Screens.waitFor(() -> rowsAre(tag, 2, false)));
        StubServer.trustInThisJvm();

        new SocialNavigator().showAccountAction(from, new SZSubscriptionAccount("u1"), "m_subs", null, "/m_subs/feed");
        AuthorDetailActivity author = open(AuthorDetailActivity.class);
        click(author, "Posts");
        assertShows(author, author.getString(R.string.a7_));
        View[] retry = new View[1];
        assertTrue(Screens.waitFor(() -> (retry[0] = shown(author.getWindow().getDecorView(), R.id.akb)) != null));
        retry[0].performClick();

        assertTrue("the same rows are uploaded", Screens.waitFor(() -> rowsAre(tag, 2, true)));
        JSONObject[] post = new JSONObject[1];
        assertTrue("the server lists the post", Screens.waitFor(() -> (post[0] = newestPost()) != null
                && "Rain check".equals(post[0].optString("content"))));
        postId = post[0].optString("id");
        assertEquals(2, post[0].optJSONArray("images").length());
        assertTrue("the published draft leaves the device's drafts", Screens.waitFor(() -> drafts() == 0));
    }

    /** Room and the queue's store are read off the main thread. */
    private static <T> T off(Callable<T> read) {
        try {
            return Executors.newSingleThreadExecutor().submit(read).get();
        } catch (Exception e) {
            return null;
        }
    }

    private static PostWithImages draft(String text) {
        List<PostWithImages> drafts = off(() -> PostPublishManager.Companion.getLazyInstance().getDrafts());
        for (PostWithImages draft : drafts == null ? List.<PostWithImages>of() : drafts) {
            if (text.equals(draft.getPostDraft().getText())) {
                return draft;
            }
        }
        return null;
    }

    private static boolean rowsAre(String tag, int count, boolean completed) {
        List<UploadEntity> rows = off(() -> UploadDatabase.getUploadDao().getTasksByTag(tag));
        if (rows == null || rows.size() != count) {
            return false;
        }
        int done = UploadTask.Status.Completed.toInt();
        return rows.stream().allMatch(row -> (row.getStatus() == done) == completed);
    }

    /** The shown view with the id (the draft card's retry; the header's second card is hidden). */
    private static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
