/*
 * When run, adds an IdleFlushHandler to the message queue of the current thread, which must have a
 * Looper.
 */
package funu;

import android.os.Looper;

class IdleQueueRunnable implements Runnable
{

    IdleQueueRunnable(IdleTaskScheduler owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        Looper.myQueue().addIdleHandler(new IdleFlushHandler(this));
    }

    final IdleTaskScheduler owner;
}
