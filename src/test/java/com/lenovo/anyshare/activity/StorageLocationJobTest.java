package com.lenovo.anyshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.lenovo.anyshare.setting.SettingsJobTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import funu.FileStoreManager;
import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The storage page's storage row opens the location page: each volume is a row by its type, a
 * card that gives the app no folder asks for access in the card's settings page, and the chosen
 * folder becomes the file store's root.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageLocationJobTest {

    @Test
    public void chosenVolumeBecomesTheStoreRoot() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        File appDir = app.getExternalFilesDir(null);
        File earlier = new File(app.getFilesDir(), "store");
        earlier.mkdirs();
        File shared = new File(appDir.getPath().substring(0, commonPrefix(appDir.getPath(), earlier.getPath())));
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).resetStorageVolumeList();
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", shared, "Phone", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        File card = new File(app.getCacheDir(), "card");
        card.mkdirs();
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("card", card, "SD card", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        try {
            FileStoreManager.setRootFile(earlier);
            Screens.click(SettingsJobTest.openSettings(), "Storage");
            StorageManageActivity page = Screens.open(StorageManageActivity.class);
            Screens.click(page, "Storage location");
            StorageSetActivity location = Screens.open(StorageSetActivity.class);
            Screens.assertShows(location, "Needs access");

            Screens.click(location, "SD card");
            assertNotNull(location.getSupportFragmentManager().findFragmentByTag("storage_auth"));
            Screens.click(location, "Phone");
            location.getRightButton().performClick();
            assertTrue(location.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
            assertEquals(appDir.getAbsolutePath(), FileStoreManager.getRootFile().getAbsolutePath());
        } finally {
            shadowOf(storage).resetStorageVolumeList();
            FileStoreManager.setRootFile(appDir);
        }
    }

    @Test
    public void cardAccessOpensTheCardSettings() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).resetStorageVolumeList();
        File card = new File(app.getCacheDir(), "card");
        card.mkdirs();
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("card", card, "SD card", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        try {
            StorageSetActivity location = Robolectric.buildActivity(StorageSetActivity.class).setup().get();
            Screens.click(location, "SD card");
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) location.getSupportFragmentManager().findFragmentByTag("storage_auth");
            dialog.getView().findViewById(R.id.dialog_ok).performClick();
            assertEquals(Settings.ACTION_MEMORY_CARD_SETTINGS, shadowOf(location).getNextStartedActivity().getAction());
        } finally {
            shadowOf(storage).resetStorageVolumeList();
        }
    }

    private static int commonPrefix(String a, String b) {
        int end = 0;
        for (int i = 0; i < Math.min(a.length(), b.length()) && a.charAt(i) == b.charAt(i); i++) {
            if (a.charAt(i) == '/') {
                end = i;
            }
        }
        return end;
    }
}
