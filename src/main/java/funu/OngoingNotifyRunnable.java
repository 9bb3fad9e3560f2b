/*
 * Runnable that saves a selection option through its owner's optionStore. Depending on the ongoing
 * flag, it then shows or cancels the ongoing notification with the params' id. It logs the choice
 * under "setting" with StatsLogger.
 */
package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.notify.ongoing.OngoingNotifier;

class OngoingNotifyRunnable implements Runnable {
    final NotifyHost owner;
    final SelectionOption item;
    final boolean ongoing;
    final NotifyParams notification;

    OngoingNotifyRunnable(NotifyHost owner, SelectionOption item, boolean ongoing, NotifyParams notification) {
        this.owner = owner;
        this.item = item;
        this.ongoing = ongoing;
        this.notification = notification;
    }

    @Override
    public void run() {
        // The option is stored before the notification changes, so the saved choice does not
        // depend on the notifier succeeding.
        owner.optionStore.save(item);

        if (ongoing) {
            // show is passed null as its second argument.
            OngoingNotifier.getInstance(AppContext.getContext()).show(notification.getId(), null);
            StatsLogger.log(notification.getId(), "setting", true);
        } else {
            OngoingNotifier.getInstance(AppContext.getContext()).cancel(notification.getId());
            StatsLogger.log(notification.getId(), "setting", false);
        }
    }
}
