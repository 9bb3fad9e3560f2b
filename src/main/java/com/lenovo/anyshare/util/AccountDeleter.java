/*
 * Shows a loading dialog that cannot be cancelled and hands logout to a background
 * DeleteAccountTask, whose callback calls back into the package-private methods here. Each
 * package-private method delegates to one private helper. One queues a cleanup task, one reports a
 * show event for the success path, one relaunches the home screen and posts "profile_change", and
 * one calls every listener in the static list. That list is shared by every caller in the process.
 */
package com.lenovo.anyshare.util;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lenovo.anyshare.widget.ToastDialog;
import com.talnero.core.lang.AppContextHolder;

import funu.PveStatsBuilder;
import funu.NavigationManager;
import funu.NavigationRequest;
import funu.StatsReporter;
import funu.EventBus;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class AccountDeleter {

    /**
     * The dialog is handed to the task so its callback can dismiss it whether logout succeeds or
     * throws; the activity is only used for its fragment manager.
     */
    public static void deleteAccount(final FragmentActivity activity) {
        ToastDialog.Builder builder = new ToastDialog.Builder();
        builder.setLoading(true);
        builder.setCancelable(false);
        builder.setMessage("Deleting your account...");
        final ToastDialog dialog = builder.build();
        dialog.show(activity.getSupportFragmentManager(), "loading_dialog");
        TaskExecutor.submit(new DeleteAccountTask(dialog));
    }

    static void openDeleteSuccessPage() {
        routeToDeleteSuccess();
    }

    static void returnToHomeAfterDelete() {
        navigateHomeAndRefresh();
    }

    public interface DeleteListener {
        void onDelete();
    }

    static void startAccountDeletion() {
        enqueueDeleteRequest();
    }

    static void notifyDeleteListeners() {
        dispatchDeleteEvent();
    }

    /**
     * Static and shared, so entries outlive any single activity; dispatchDeleteEvent walks it in
     * insertion order.
     */
    private static final List<DeleteListener> listeners = new ArrayList<>();

    private static void enqueueDeleteRequest() {
        TaskExecutor.submit(new DeleteAccountCleanupTask());
    }

    private static void dispatchDeleteEvent() {
        for (DeleteListener listener : listeners) {
            listener.onDelete();
        }
    }

    private static void navigateHomeAndRefresh() {
        NavigationRequest request = NavigationManager.getInstance().build("/home/activity/main");
        request.putString("PortalType", "delete_account");
        request.putString("main_tab_name", "m_home");
        request.putString("main_tab_channel", "m_home");
        // The launch uses the application context rather than an activity, which on Android
        // requires FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP removes activities stacked above an existing
        // home activity.
        request.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        request.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        request.launch(AppContextHolder.getContext());

        // Posted after the launch request, so subscribers to "profile_change" hear of the
        // signed-out state.
        EventBus.getInstance().post("profile_change");
    }

    private static void routeToDeleteSuccess() {
        // Reports a show event for "/delete_account" with path "/delete/success"; no screen is
        // opened by this method.
        PveStatsBuilder builder = PveStatsBuilder.create("/delete_account");
        builder.addPath("/delete/success");
        StatsReporter.reportShow(builder.build());
    }
}
