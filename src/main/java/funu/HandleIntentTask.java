package funu;

import android.content.Intent;

/** A shown notification's tap or dismissal, handed to the executor. */
class HandleIntentTask implements Runnable {
    final AppTaskManager owner;
    final Intent intent;

    HandleIntentTask(AppTaskManager owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        owner.primaryStore.onReportReceived(owner.context, intent);
    }
}
