package com.lenovo.anyshare.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvelix.main.MainActivity;
import com.renvelix.main.pc.navigation.DownloadDataSource;
import com.renvelix.main.pc.navigation.NavigationManager;
import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;
import com.talnero.widget.dialog.base.SIDialogFragment;

import java.io.File;
import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import funu.AppNavigator;
import funu.SettingsHolder;
import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The download center as the app navigator opens it through its route: the stored video
 * downloads are listed, and the one still running shows in the header; a long press on a row
 * deletes its download and file once the user confirms, and the person center's download row
 * drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadCenterPageTest {

    private static DownloadRecord record(String id, String title, int state) throws Exception {
        ContentItem item = new ContentItem(ContentType.VIDEO, new JSONObject().put("id", id).put("title", title).put("size", 2048));
        DownloadRecord record = new DownloadRecord("dl-" + id, ContentType.VIDEO, item, "http://127.0.0.1/" + id, "feed", "video");
        record.setState(state);
        return record;
    }

    @Test
    public void listsTheStoredDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The records as on a cold start: the kept store may still hold an earlier test's downloads.
        Field records = SettingsHolder.class.getDeclaredField("records");
        records.setAccessible(true);
        records.set(SettingsHolder.getInstance(), null);
        File file = File.createTempFile("video", ".mp4");
        DownloadRecord done = record("v1", "Done video", DownloadRecord.Status.COMPLETED.value());
        done.setFilePath(file.getAbsolutePath());
        SettingsHolder.getInstance().saveRecord(done);
        SettingsHolder.getInstance().saveRecord(record("v2", "Running video", DownloadRecord.Status.PROCESSING.value()));

        new AppNavigator().launchDownloadActivity(app, ContentType.VIDEO, "me", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), started.getComponent().getClassName());
        DownloadActivity page = Robolectric.buildActivity(DownloadActivity.class, started).setup().get();

        RecyclerView list = page.findViewById(R.id.download_list);
        long end = System.currentTimeMillis() + 30_000;
        while ((list.getAdapter().getItemCount() < 2 || page.findViewById(R.id.download_running).getVisibility() != View.VISIBLE)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) page.findViewById(R.id.download_running_count)).getText().toString());
        assertEquals("Running video", ((TextView) page.findViewById(R.id.download_running_title)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SIDialogFragment) {
                fragment.getView().findViewById(R.id.dialog_ok).performClick();
            }
        }
        end = System.currentTimeMillis() + 30_000;
        while (list.getAdapter().getItemCount() != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("dl-v2", SettingsHolder.getInstance().listRecords(null).get(0).getDownloadId());
        assertFalse(file.exists());
    }

    private static DownloadDataSource downloadRow() {
        return NavigationManager.getInstance().getDownloadItem();
    }

    /** A download deleted in the download center that the person center opens leaves its download row. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void deletedDownloadLeavesPersonCenterRow() throws Exception {
        Screens.launch();
        Field records = SettingsHolder.class.getDeclaredField("records");
        records.setAccessible(true);
        records.set(SettingsHolder.getInstance(), null);
        SettingsHolder.getInstance().saveRecord(record("v3", "Kept video", DownloadRecord.Status.COMPLETED.value()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        Screens.waitFor(() -> main.findViewById(R.id.au9) != null);
        ((TabHost) main.findViewById(R.id.au9)).setCurrentTabByTag("m_me");
        assertTrue("the download row lists the download", Screens.waitFor(() -> downloadRow().getCompletedRecords() != null
                && downloadRow().getCompletedRecords().stream().anyMatch(r -> "dl-v3".equals(r.getDownloadId()))));

        Screens.click(main, "Download");
        DownloadActivity page = Screens.open(DownloadActivity.class);
        controller.pause();
        RecyclerView list = page.findViewById(R.id.download_list);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SIDialogFragment) {
                fragment.getView().findViewById(R.id.dialog_ok).performClick();
            }
        }
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 0);

        controller.resume();
        assertTrue("the download row no longer lists it", Screens.waitFor(() -> downloadRow().getCompletedRecords().isEmpty()));
    }
}
