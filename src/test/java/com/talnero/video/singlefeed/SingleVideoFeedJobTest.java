package com.talnero.video.singlefeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.watchit.jobs.Screens.assertShows;
import static video.watchit.jobs.Screens.open;

import android.app.Application;
import android.content.Intent;

import com.renvelix.main.MainActivity;

import funu.ActionLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The single-video feed page, opened as a cloud command's activity action opens it: the
 * collection's cards from the server under its header, and back to the app's main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleVideoFeedJobTest {

    private static SingleVideoFeedActivity openByCommand(boolean feedStyle) throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        String action = "intent:#Intent;component=" + app.getPackageName() + "/" + SingleVideoFeedActivity.class.getName()
                + ";S.collection_value=t1;S.portal_from=push_cmd;B.is_feed=" + feedStyle + ";end";
        assertTrue(ActionLauncher.launch(app, "push_cmd", 1, action, null, true));
        return open(SingleVideoFeedActivity.class);
    }

    @Test
    public void theFeedListsTheCollectionsCardsAndBackOpensTheApp() throws Exception {
        SingleVideoFeedActivity page = openByCommand(true);
        assertShows(page, "Recipes and kitchen tricks");
        assertShows(page, "Crispy tacos at home");
        assertShows(page, "Mango sticky rice");

        page.findViewById(R.id.jd).performClick();
        assertTrue(page.isFinishing());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void theStaggerStyleListsTheSameCards() throws Exception {
        SingleVideoFeedActivity page = openByCommand(false);
        assertShows(page, "#cooking");
        assertShows(page, "Mango sticky rice");
    }
}
