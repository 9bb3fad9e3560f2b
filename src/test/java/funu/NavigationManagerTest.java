package funu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The page router: a route opens the activity that the route table binds to its path, with the
 * request's extras; an unknown route opens nothing and reports its failure.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationManagerTest {

    @Test
    public void routeOpensItsActivityWithExtrasAndUnknownRouteFails() {
        Application app = RuntimeEnvironment.getApplication();
        NavigationRequest request = NavigationManager.getInstance().build("/login/activity/login")
                .putString("portal", "me_tab");
        request.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(request.launch(app));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.talnero.login.ui.activity.LoginActivity", started.getComponent().getClassName());
        assertEquals("me_tab", started.getStringExtra("portal"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        List<Object> failures = new ArrayList<>();
        NavigationRequest unknown = NavigationManager.getInstance().build("/nowhere/activity/none")
                .setErrorCallback(failures::add)
                .setFailureAction(() -> failures.add("failure action"));
        assertFalse(unknown.launch(app));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(2, failures.size());
        assertTrue(failures.get(0) instanceof ActivityNotFoundException);
    }
}
