/*
 * Runnable that initializes the SalvaManager singleton with the context it was built with, on
 * whichever thread runs it.
 */
package funu;

import android.content.Context;

import com.welbenor.SalvaManager;

final class ContextInitTask implements Runnable {
    final SalvaProvider owner;
    final Context context;

    ContextInitTask(SalvaProvider owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        SalvaManager.getInstance().init(context);
    }
}
