package funu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.talnero.core.lang.AppContext;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.HybridLauncher;
import com.talnero.hybrid.ui.HybridLocalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A portal action, as a cloud command hands it to the registered launcher, runs through its
 * handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionLauncherTest {

    @Test
    public void aCommandsWebActionOpensTheHybridPage() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        // The app's start tracks its activities (the launcher opens pages from the top one).
        ActivityStack.init(RuntimeEnvironment.getApplication());
        CommandActionLauncher launcher = new ActionLauncher();

        String param = "{\"url\":\"https://localhost:18443/page\",\"web_title\":\"News\",\"new_task\":true}";
        assertTrue(launcher.launchAction(context, "push", 14, param, true));

        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HybridLocalActivity.class.getName(), page.getComponent().getClassName());
        HybridConfig.ActivityConfig config = (HybridConfig.ActivityConfig) page.getSerializableExtra(HybridLauncher.KEY_CONFIG);
        assertEquals("https://localhost:18443/page", config.getUrl());
        assertEquals("News", config.getTitle());
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void onlyKnownTypesWithAValidPayloadAreHandled() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);

        assertTrue(ActionLauncher.launch(context, "push", 0, "{}", null, true));
        assertFalse(ActionLauncher.launch(context, "push", 99, "{}", null, true));
        assertFalse(ActionLauncher.launch(context, "push", 14, "not json", null, true));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
