package funu;

import android.content.Context;

import com.talnero.core.Settings;

/**
 * What the user chose on the upgrade dialog, kept for the version it offered: the dialog is not
 * offered again for a version the user has answered.
 */
public final class UpgradeRecorder {
    private static final String STORE = "upgrade_record";

    private UpgradeRecorder() {
    }

    /** Keeps the answer (cancelled or upgrading) to the offer of newVersion over curVersion. */
    public static void recordDialogAction(Context context, int curVersion, int newVersion, boolean cancelled,
                                          boolean auto, String source) {
        Settings settings = new Settings(context, STORE);
        settings.setInt("answered_version", newVersion);
        settings.setInt("answered_from", curVersion);
        settings.set("answer", cancelled ? "cancel" : "upgrade");
        settings.set("answer_source", source);
        settings.setBoolean("answer_auto", auto);
    }

    /** Whether the user has answered the offer of this version. */
    public static boolean hasAnswered(Context context, int newVersion) {
        return new Settings(context, STORE).getInt("answered_version", 0) == newVersion;
    }

    /** The answer kept for the last version answered: "cancel", "upgrade", or null. */
    public static String getAnswer(Context context) {
        return new Settings(context, STORE).get("answer");
    }
}
