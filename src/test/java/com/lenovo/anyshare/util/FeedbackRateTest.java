package com.lenovo.anyshare.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talnero.core.lang.AppContext;
import com.talnero.sdkfeedback.model.FeedbackMessage;
import com.talnero.sdkfeedback.model.FeedbackSession;

import funu.FeedbackManager;
import funu.FeedbackStore;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import video.watchit.stubserver.StubServer;

/** A rating's text sent to the stand-in server as feedback and read back from the local store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackRateTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.startForApp();
    }

    @Test
    public void ratingTextIsSentAndKeptAsASentMessage() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        // As on a cold start: the feedback store that an earlier test's app kept open holds that
        // test's sessions in that app's database.
        Field instance = FeedbackManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        new PersonalRateDetailTask("the player stutters", 2, "score").execute();

        FeedbackStore store = FeedbackManager.getInstance();
        List<FeedbackSession> sessions = store.getSessions(0);
        assertEquals(1, sessions.size());
        assertEquals("personal_rate", sessions.get(0).getPortal());
        List<FeedbackMessage> messages = store.getMessages(sessions.get(0).getSid());
        assertEquals(1, messages.size());
        assertEquals("the player stutters", messages.get(0).getContent());
        assertEquals(FeedbackMessage.SendStatus.SENT, messages.get(0).getSendStatus());
        assertEquals(36, messages.get(0).getLocalId().length());
    }
}
