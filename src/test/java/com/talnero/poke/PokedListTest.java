package com.talnero.poke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static video.watchit.jobs.Screens.assertShows;
import static video.watchit.jobs.Screens.click;
import static video.watchit.jobs.Screens.open;

import android.view.View;
import android.widget.TabHost;

import com.renvelix.main.MainActivity;
import com.renvelix.main.home.HomeFeedJobTest;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.rmi.RecommendAuthorClient;

import funu.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * The poked list: Maya pokes Hana through the app's client; Hana's message tab shows the poke,
 * whose tap opens who poked her, and a tap on Maya opens her author page. Jonas's message tab
 * shows Maya's reply to his comment, whose avatar opens her author page, and Leo's like of his
 * video under Leo's name, whose avatar opens Leo's author page.
 */
@RunWith(RobolectricTestRunner.class)
public class PokedListTest {

    @Test
    public void pokeRowOpensWhoPoked() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        try {
            RecommendAuthorClient.pokeUser("u1", "u5");
        } finally {
            LoginManager.logout();
        }
        Screens.signIn("hana@example.com", "hana-pass");
        try {
            MainActivity main = messageTab();
            click(main, main.getString(R.string.a64, 1));

            PokedListActivity pokes = open(PokedListActivity.class);
            assertShows(pokes, "Maya Torres");
            click(pokes, "Maya Torres");
            AuthorDetailActivity author = open(AuthorDetailActivity.class);
            assertEquals("u1", author.getIntent().getStringExtra("subscription_id"));
        } finally {
            LoginManager.logout();
        }
    }

    @Test
    public void avatarsOpenTheirAuthorPages() throws Exception {
        StubServer.startForApp().reseedRelations();
        Screens.signIn("jonas@example.com", "jonas-pass");
        try {
            MainActivity main = messageTab();
            rowWith(main, "Thank you both!").findViewById(R.id.adv).performClick();
            assertEquals("u1", open(AuthorDetailActivity.class).getIntent().getStringExtra("subscription_id"));
            View like = rowWith(main, main.getString(R.string.ae2));
            assertNotNull(Screens.viewWithText(like, "Leo Okafor"));
            like.findViewById(R.id.adv).performClick();
            assertEquals("u4", open(AuthorDetailActivity.class).getIntent().getStringExtra("subscription_id"));
        } finally {
            LoginManager.logout();
        }
    }

    /** The message row (the view holding its avatar) that shows the text. */
    private static View rowWith(MainActivity main, String text) throws InterruptedException {
        View[] row = new View[1];
        Screens.waitFor(() -> (row[0] = Screens.viewWithText(main.getWindow().getDecorView(), text)) != null);
        while (row[0].findViewById(R.id.adv) == null) {
            row[0] = (View) row[0].getParent();
        }
        return row[0];
    }

    private static MainActivity messageTab() throws InterruptedException {
        MainActivity main = HomeFeedJobTest.homeTab();
        ((TabHost) main.findViewById(R.id.au9)).setCurrentTabByTag("m_notification");
        return main;
    }
}
