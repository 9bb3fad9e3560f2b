package com.talnero.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.watchit.jobs.Screens.assertShows;
import static video.watchit.jobs.Screens.click;
import static video.watchit.jobs.Screens.open;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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
import com.talnero.profile.AuthorDetailActivity;

import funu.LoginManager;
import funu.SocialNavigator;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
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
        if (postId != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("posts_id", postId);
            RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "posts_destroy", params);
        }
        LoginManager.logout();
    }

    /** How many drafts the device keeps (read off the main thread, as Room asks). */
    private static int drafts() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> PostPublishManager.Companion.getLazyInstance().getDrafts().size()).get();
        } catch (Exception e) {
            return -1;
        }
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
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("imageSelectList", pictures));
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
}
