package funu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.renvelix.app.AppStartTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After the app's launch, the system's connectivity broadcast reaches the app's listeners as a
 * connectivity_change event.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    @Test
    public void aConnectivityBroadcastPostsTheChangeEvent() throws Exception {
        Application app = AppStartTest.launch();
        List<String> events = new ArrayList<>();
        FeedFragmentView listener = (event, arg) -> events.add(event);
        EventBus.getInstance().register("connectivity_change", listener);
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, events.size());
        } finally {
            EventBus.getInstance().unregister("connectivity_change", listener);
        }
    }
}
