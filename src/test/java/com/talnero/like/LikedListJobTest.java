package com.talnero.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.watchit.jobs.Screens.assertShows;
import static video.watchit.jobs.Screens.open;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvelix.main.MainActivity;
import com.talnero.like.ui.LikedHistoryActivity;
import com.talnero.like.ui.fragment.LikeHistorySyncFragment;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientManager;

import funu.LoginManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/** The liked list of a signed-in user (Maya, who liked one video), opened from the person center. */
@RunWith(RobolectricTestRunner.class)
public class LikedListJobTest {

    @Before
    public void signIn() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        // The likes as the seed has them: an earlier test may have liked a video as Maya.
        StubServer.startForApp().reseedRelations();
        like("v4", 1);
    }

    /** No like of Maya's is left on the server, as the seed has it. */
    @After
    public void unlikeAndSignOut() throws Exception {
        like("v4", 0);
        LoginManager.logout();
    }

    /** Maya's like of the video (1) or its removal (0) on the server. */
    private static void like(String videoId, int interest) throws Exception {
        Map<String, Object> like = new HashMap<>();
        like.put("item_id", videoId);
        like.put("interest", interest);
        RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "v2_feedback_like", like);
    }

    private static LikedHistoryActivity openLiked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        Screens.waitFor(() -> main.findViewById(R.id.au9) != null);
        ((TabHost) main.findViewById(R.id.au9)).setCurrentTabByTag("m_me");
        String liked = main.getString(R.string.a0g);
        assertTrue("the person center shows " + liked, Screens.waitFor(() -> scrollToAndClick(main.getWindow().getDecorView(), liked)));
        LikedHistoryActivity page = open(LikedHistoryActivity.class);
        controller.destroy();
        return page;
    }

    /** Scrolls the lists of the page on; once one shows the text, clicks its row. */
    private static boolean scrollToAndClick(View root, String text) {
        scroll(root);
        View view = Screens.viewWithText(root, text);
        if (view == null) {
            return false;
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view.performClick();
    }

    private static void scroll(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollBy(0, 400);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The liked row on the page. */
    private static View row(LikedHistoryActivity liked) throws InterruptedException {
        assertShows(liked, "Downhill at sunrise");
        View row = Screens.viewWithText(liked.getWindow().getDecorView(), "Downhill at sunrise");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The row leaves the page, and the server keeps no like of Maya's. */
    private static void assertRemoved(LikedHistoryActivity liked) throws Exception {
        assertTrue("the row goes", Screens.waitFor(() -> !Screens.texts(liked).contains("Downhill at sunrise")));
        Object page = RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "v2_feedback_like_page_list", new HashMap<>());
        assertTrue("the server keeps no like: " + page, !page.toString().contains("v4"));
    }

    /** A tap on the row opens the liked video's page. */
    @Test
    public void tapOpensTheLikedVideo() throws Exception {
        LikedHistoryActivity liked = openLiked();
        row(liked).performClick();
        Intent[] started = new Intent[1];
        assertTrue(Screens.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(DetailFeedListActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("v4", started[0].getStringExtra("content_id"));
    }

    /** A long press starts the edit mode with the row picked; its remove takes the like back on the server. */
    @Test
    public void longPressRemovesTheLikedVideo() throws Exception {
        LikedHistoryActivity liked = openLiked();
        row(liked).performLongClick();
        liked.findViewById(R.id.pcclick_edit_remove).performClick();
        assertRemoved(liked);
    }

    /** The row's menu button opens its menu, whose remove takes the like back on the server. */
    @Test
    public void menuRemovesTheLikedVideo() throws Exception {
        LikedHistoryActivity liked = openLiked();
        row(liked).findViewById(R.id.adq).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the menu shows", menu != null && menu.isShowing());
        View remove = Screens.viewWithText(menu.getContentView(), liked.getString(R.string.y3));
        while (!remove.isClickable()) {
            remove = (View) remove.getParent();
        }
        remove.performClick();
        assertRemoved(liked);
    }

    /** The next page of likes joins the list that the video page swipes through, after the first page. */
    @Test
    public void nextPageJoinsTheSwipedList() throws Exception {
        String[] more = {"v1", "v2", "v3", "v5", "v6", "v7", "v8", "v9", "v10", "v11"};
        try {
            for (String id : more) {
                like(id, 1);
            }
            LikedHistoryActivity liked = openLiked();
            LikeHistorySyncFragment[] page = new LikeHistorySyncFragment[1];
            assertTrue(Screens.waitFor(() -> {
                scroll(liked.getWindow().getDecorView());
                for (Fragment fragment : liked.getSupportFragmentManager().getFragments()) {
                    page[0] = fragment instanceof LikeHistorySyncFragment ? (LikeHistorySyncFragment) fragment : page[0];
                }
                return page[0] != null && page[0].getAdapter().getBasicItemCount() == 11 && !page[0].isLoading();
            }));
            assertEquals(11, page[0].getFeedCardList().size());
        } finally {
            for (String id : more) {
                like(id, 0);
            }
        }
    }
}
