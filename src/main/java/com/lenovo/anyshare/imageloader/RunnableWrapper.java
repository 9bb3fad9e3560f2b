/*
 * A Runnable that only delegates run to the wrapped task.
 */
package com.lenovo.anyshare.imageloader;

final class RunnableWrapper implements Runnable {

    final Runnable task;

    RunnableWrapper(Runnable runnable) {
        task = runnable;
    }

    @Override
    public void run() {
        task.run();
    }
}
