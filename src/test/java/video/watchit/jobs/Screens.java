package video.watchit.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renvelix.app.AppStartTest;

import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import funu.LoginManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import video.watchit.stubserver.StubServer;

/** What the job tests share: the app's launch, pages opened as the app opens them, their texts. */
public final class Screens {
    private Screens() {
    }

    /** The stand-in server up and this test's app launch tasks done. */
    public static void launch() throws Exception {
        StubServer.startForApp();
        AppStartTest.launch();
    }

    /**
     * The stand-in server out of reach for this JVM's HTTPS calls (no certificate is trusted)
     * until {@link StubServer#trustInThisJvm()}.
     */
    public static void unreachable() throws Exception {
        TrustManagerFactory trustNothing = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        KeyStore empty = KeyStore.getInstance(KeyStore.getDefaultType());
        empty.load(null, null);
        trustNothing.init(empty);
        SSLContext unreachable = SSLContext.getInstance("TLS");
        unreachable.init(null, trustNothing.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(unreachable.getSocketFactory());
    }

    /** The launch, then the user of the email signed in against the stand-in server. */
    public static void signIn(String email, String password) throws Exception {
        launch();
        LoginManager.loginByEmail(email, password);
        LoginManager.reload();
    }

    /**
     * Idles the main looper until the condition holds (at most 30 s). The looper's clock moves on
     * as real time passes, so what the app posts with a delay (a reload 50 ms after an account
     * update) runs as it would on a device.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return false;
    }

    /** The controller of the page that {@link #open} made last, to hand it a new configuration as the system does. */
    public static ActivityController<? extends Activity> opened;

    /** The page that the last navigation call started (from any activity), created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Class<T> page) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("a page is opened", started[0]);
        if (!page.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("opened " + started[0].getComponent().getClassName() + " instead of " + page.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(page, started[0]).setup();
        opened = controller;
        T activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The shown texts of a page's views. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Waits until a view of the page shows the text. */
    public static boolean shows(Activity activity, String text) throws InterruptedException {
        return waitFor(() -> texts(activity).stream().anyMatch(t -> t.contains(text)));
    }

    /** Fails, naming what the page shows, unless a view of the page comes to show the text. */
    public static void assertShows(Activity activity, String text) throws InterruptedException {
        if (!shows(activity, text)) {
            throw new AssertionError(activity.getClass().getSimpleName() + " shows no \"" + text + "\" but " + texts(activity));
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first shown view (depth first) whose text contains the given text. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger's tap on the view: a press held 120 ms and its release, dispatched to its window's
     * root at the view's middle (so what lies over the view takes it), then the wait after which a
     * tap is no double tap's first. The looper runs only after the release: each frame that a page
     * draws moves Robolectric's clock on, so a busy page could turn a held press into a long one.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, action == MotionEvent.ACTION_DOWN ? down : down + 120, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(520));
    }

    /** Clicks the view that shows the text, or the nearest clickable view around it. */
    public static void click(FragmentActivity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> (found[0] = viewWithText(activity.getWindow().getDecorView(), text)) != null);
        assertNotNull("the page shows " + text, found[0]);
        View view = found[0];
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
