package funu;

import android.text.TextUtils;

import com.lenovo.anyshare.main.preference.ContentPreferenceSettings;

import java.util.Arrays;
import java.util.List;

/**
 * The user's content preferences: the interests chosen in the interest picker, kept in
 * ContentPreferenceSettings and uploaded to the server by PreferenceUploadTask.
 */
public class PreferenceManager {
    private static final PreferenceManager INSTANCE = new PreferenceManager();

    /** Set while an upload runs; the upload task clears it when done. */
    volatile boolean uploading;

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    /** The kept interest ids, or null when none were chosen. */
    public List<String> getSelectedInterests() {
        String interest = ContentPreferenceSettings.getInterest();
        return TextUtils.isEmpty(interest) ? null : Arrays.asList(interest.split(","));
    }

    /**
     * Keeps the chosen ids; with upload, sends what changed to the server (one upload at a time)
     * unless it is the same as the last one sent, or always when force.
     */
    public void saveSelectedInterests(List<String> ids, boolean upload, boolean force) {
        String interest = TextUtils.join(",", ids);
        if (force && interest.equals(ContentPreferenceSettings.getUploadedInterest())) {
            ContentPreferenceSettings.setUploadedInterest(null);
        }
        ContentPreferenceSettings.setInterest(interest);
        if (upload && !uploading) {
            uploading = true;
            TaskExecutor.execute(new PreferenceUploadTask(this));
        }
    }
}
