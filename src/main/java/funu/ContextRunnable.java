/*
 * Runnable that hands its stored TagLoader and Context to TagLoader.runWithContext when run, so
 * that call can be posted and run later.
 */
package funu;

import android.content.Context;

class ContextRunnable implements Runnable {

    final Context context;
    final TagLoader owner;

    ContextRunnable(TagLoader tagLoader, Context context) {
        this.owner = tagLoader;
        this.context = context;
    }

    @Override
    public void run() {
        TagLoader.runWithContext(owner, context);
    }

}
