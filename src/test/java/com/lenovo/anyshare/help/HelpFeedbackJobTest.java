package com.lenovo.anyshare.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.help.feedback.msg.FeedbackChatActivity;
import com.lenovo.anyshare.help.feedback.msg.FeedbackSessionListActivity;
import com.talnero.ccf.CloudConfig;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.HybridLauncher;
import com.talnero.hybrid.ui.HybridLocalActivity;
import com.talnero.sdkfeedback.api.FeedbackApi;

import java.lang.reflect.Field;

import funu.AnalyticsTrigger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * Help lists the cloud config's answers of a category and opens one's page; the feedback chat
 * lists the user's sessions from the server, shows a session's messages and sends a text into
 * it, and an empty text is not sent.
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
    }
}
