package com.lenovo.anyshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.setting.SettingsJobTest;
import com.talnero.siplayer.utils.VideoCacheHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.FileStoreManager;
import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The storage page counts the app's caches (loose cache files, the file store's cache, Glide's,
 * the videos fetched ahead) and cleans them all once the user confirms. It is opened from the
 * settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageCachePageTest {

    private static File write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static String cacheSummary(StorageManageActivity page) {
        RecyclerView list = page.findViewById(R.id.aqj);
        return ((TextView) list.getChildAt(0).findViewById(R.id.setting_item_summary)).getText().toString();
    }

    @Test
    public void cacheCountedAndCleanedToZero() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        File loose = write(new File(app.getCacheDir(), "loose.tmp"), 3000);
        File preloaded = write(new File(VideoCacheHelper.getCacheDir(app), "v1"), 120_000);
        File stored = write(new File(FileStoreManager.getCacheDir().toFile(), "c1"), 5000);

        Screens.click(SettingsJobTest.openSettings(), "Storage");
        StorageManageActivity page = Screens.open(StorageManageActivity.class);
        assertTrue(Screens.waitFor(() -> cacheSummary(page).endsWith(" of cache") && !cacheSummary(page).startsWith("0 B")));
        assertTrue(page.mCacheLength >= 128_000);

        ((RecyclerView) page.findViewById(R.id.aqj)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("clean");
        confirm.requireView().findViewById(R.id.dialog_ok).performClick();

        assertTrue(Screens.waitFor(() -> "0 B of cache".equals(cacheSummary(page))));
        assertEquals(0, page.mCacheLength);
        assertFalse(loose.exists());
        assertFalse(preloaded.exists());
        assertFalse(stored.exists());
    }
}
