package com.talnero.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.renvelix.main.MainActivity;
import com.talnero.core.ConfigHelper;
import com.talnero.core.utils.Utils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.UpgradeRecorder;
import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * An upgrade that the cloud config offers shows its dialog on the main screen with the release note; the answer is
 * kept, so the same offer is not shown again, and a newer offer is.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    /** The upgrade dialog that a new main screen's check (its data step, 2.5 s on) shows, or null. */
    private static DialogFragment offer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        DialogFragment[] shown = new DialogFragment[1];
        // Five seconds of the main looper's clock, not the wall's: a busy machine idles it slower.
        long end = SystemClock.uptimeMillis() + 5_000;
        Screens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (shown[0] = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("upgrade")) != null
                    || SystemClock.uptimeMillis() > end;
        });
        return shown[0];
    }

    @Test
    public void offeredUpgradeShownUntilAnswered() throws Exception {
        Screens.launch();
        Context context = RuntimeEnvironment.getApplication();
        Map<String, Object> offered = new HashMap<>();
        offered.put("upgrade_version_code", Utils.getVersionCode(context) + 1L);
        offered.put("upgrade_release_notes", "{\"default\":[\"Faster feeds\",\"Fewer crashes\"]}");
        Field sourceField = ConfigHelper.class.getDeclaredField("source");
        sourceField.setAccessible(true);
        ConfigHelper.ConfigSource cloud = (ConfigHelper.ConfigSource) sourceField.get(null);
        ConfigHelper.registerConfig(new ConfigHelper.ConfigSource() {
            @Override
            public boolean hasConfig(String key) {
                return offered.containsKey(key) || (cloud != null && cloud.hasConfig(key));
            }

            @Override
            public Object getValue(String key) {
                return offered.containsKey(key) ? offered.get(key) : cloud == null ? null : cloud.getValue(key);
            }
        });
        try {
            DialogFragment dialog = offer();
            assertNotNull("the offer is shown", dialog);
            assertEquals("Faster feeds\nFewer crashes", ((TextView) dialog.requireView().findViewById(R.id.amc)).getText().toString());
            dialog.requireView().findViewById(R.id.jd).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("cancel", UpgradeRecorder.getAnswer(context));

            assertNull("an answered offer is not shown again", offer());

            offered.put("upgrade_version_code", Utils.getVersionCode(context) + 2L);
            DialogFragment newer = offer();
            assertNotNull("a newer offer is shown", newer);
            newer.requireView().findViewById(R.id.b10).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("upgrade", UpgradeRecorder.getAnswer(context));
            assertTrue(UpgradeRecorder.hasAnswered(context, Utils.getVersionCode(context) + 2));
        } finally {
            ConfigHelper.registerConfig(cloud);
        }
    }
}
