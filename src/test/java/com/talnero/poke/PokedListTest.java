package com.talnero.poke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static video.watchit.jobs.Screens.assertShows;
import static video.watchit.jobs.Screens.click;
import static video.watchit.jobs.Screens.open;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import com.renvelix.main.MainActivity;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.rmi.RecommendAuthorClient;

import funu.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void replyAvatarOpensAuthorPage() throws Exception {
        Screens.signIn("jonas@example.com", "jonas-pass");
        try {
            MainActivity main = messageTab();
            View[] reply = new View[1];
            Screens.waitFor(() -> (reply[0] = Screens.viewWithText(main.getWindow().getDecorView(), "Thank you both!")) != null);
            View row = reply[0];
            while (row.findViewById(R.id.adv) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.adv).performClick();
            AuthorDetailActivity author = open(AuthorDetailActivity.class);
            assertEquals("u1", author.getIntent().getStringExtra("subscription_id"));
        } finally {
            LoginManager.logout();
        }
    }

    @Test
    public void likeAvatarOpensLikerPage() throws Exception {
        StubServer.startForApp().reseedRelations();
        Screens.signIn("jonas@example.com", "jonas-pass");
        try {
            MainActivity main = messageTab();
            View[] like = new View[1];
            Screens.waitFor(() -> (like[0] = Screens.viewWithText(main.getWindow().getDecorView(), main.getString(R.string.ae2))) != null);
            View row = like[0];
            while (row.findViewById(R.id.adv) == null) {
                row = (View) row.getParent();
            }
            assertNotNull(Screens.viewWithText(row, "Leo Okafor"));
            row.findViewById(R.id.adv).performClick();
            AuthorDetailActivity author = open(AuthorDetailActivity.class);
            assertEquals("u4", author.getIntent().getStringExtra("subscription_id"));
        } finally {
            LoginManager.logout();
        }
    }

    private static MainActivity messageTab() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screens.waitFor(() -> main.findViewById(R.id.au9) != null);
        ((TabHost) main.findViewById(R.id.au9)).setCurrentTabByTag("m_notification");
        return main;
    }
}
