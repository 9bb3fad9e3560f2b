package com.talnero.creatorcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static video.watchit.jobs.Screens.click;
import static video.watchit.jobs.Screens.open;

import android.content.Intent;
import android.widget.TabHost;

import com.renvelix.main.MainActivity;
import com.talnero.profile.AuthorDetailActivity;

import funu.LoginManager;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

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

/** The creator center of a signed-in author (Maya), opened from the person center. */
@RunWith(RobolectricTestRunner.class)
public class CreatorCenterJobTest {

    @Before
    public void signIn() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
    }

    @After
    public void signOut() {
        LoginManager.logout();
    }

    /**
     * The person center's creator entry starts the creator center's Flutter page at its route; a
     * method call on its channel is answered by the app's CreatorMethodHandler, which opens the
     * author page it names.
     */
    @Test
    public void creatorCenterAnswersItsMethodCalls() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        Screens.waitFor(() -> main.findViewById(R.id.au9) != null);
        ((TabHost) main.findViewById(R.id.au9)).setCurrentTabByTag("m_me");
        click(main, main.getString(R.string.mp));
        EntryFlutterActivity creator = open(EntryFlutterActivity.class);
        assertEquals("creator_center", creator.getInitialRoute());

        String[] answer = new String[1];
        String call = "{\"method\":\"startUserPage\",\"args\":[\"creator_center\",\"u1\"]}";
        creator.getFlutterEngine().getDartExecutor().send("com.talnero.flutter.creator.method",
                ByteBuffer.wrap(call.getBytes(StandardCharsets.UTF_8)),
                reply -> answer[0] = reply == null ? null : StandardCharsets.UTF_8.decode(reply).toString());
        assertEquals("[null]", answer[0]);
        AuthorDetailActivity author = open(AuthorDetailActivity.class);
        assertEquals("u1", author.getIntent().getStringExtra("subscription_id"));
        assertTrue(Screens.shows(author, "Maya Torres"));
        controller.destroy();
    }
}
