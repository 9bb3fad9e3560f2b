package com.talnero.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lenovo.anyshare.update.presenter.UpdatePresenter;
import com.talnero.core.ConfigHelper;
import com.talnero.core.utils.Utils;

import java.lang.reflect.Field;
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
 * An upgrade that the cloud config offers shows its dialog with the release note; the answer is
 * kept, so the same offer is not shown again, and a newer offer is.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    private static DialogFragment offer(FragmentActivity activity) {
        new UpgradeViewController(new UpdatePresenter(null, null), activity).showUpgrade(true, true, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("upgrade");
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
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            DialogFragment dialog = offer(activity);
            assertNotNull("the offer is shown", dialog);
            assertEquals("Faster feeds\nFewer crashes", ((TextView) dialog.requireView().findViewById(R.id.amc)).getText().toString());
            dialog.requireView().findViewById(R.id.jd).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("cancel", UpgradeRecorder.getAnswer(context));

            FragmentActivity later = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            assertNull("an answered offer is not shown again", offer(later));

            offered.put("upgrade_version_code", Utils.getVersionCode(context) + 2L);
            DialogFragment newer = offer(later);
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
