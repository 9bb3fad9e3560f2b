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
 * request's extras; an unknown route opens nothing and reports its failure. Its chain refuses a
 * request from outside the app and runs the registered interceptors before the route's handler.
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

    @Test
    public void chainRefusesOutsideRequestsAndRunsInterceptorsFirst() {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> failures = new ArrayList<>();
        NavigationRequest outside = NavigationManager.getInstance().build("/home/activity/main")
                .putInt("com.sankuai.waimai.router.from", 1)
                .setFailureAction(() -> failures.add("refused"));
        assertFalse(outside.launch(app));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, failures.size());

        List<String> seen = new ArrayList<>();
        boolean[] active = {true};
        NavigationManager.getInstance().register(new AbstractRequestHandler() {
            @Override
            public void onHandle(NavigationRequest request, ResultCallback callback) {
                if (active[0]) {
                    seen.add(request.getTarget().getPath());
                }
                if (!active[0] || !"/home/activity/main".equals(request.getTarget().getPath())) {
                    callback.handle(request);
                }
            }
        });
        assertTrue(NavigationManager.getInstance().build("/home/activity/main").launch(app));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(NavigationManager.getInstance().build("/login/activity/loginOffline").launch(app));
        assertEquals("com.talnero.login.offline.LoginOfflineActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, seen.size());
        active[0] = false;
    }
}
