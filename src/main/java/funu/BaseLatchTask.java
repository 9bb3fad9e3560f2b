/*
 * Base task that can block for up to 800 ms until a set number of countDown calls arrive;
 * setLatchCount must come first, since with no latch both countDown and awaitLatch do nothing.
 */
package funu;

import android.app.Application;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BaseLatchTask
        extends Task {
    private CountDownLatch latch;
    protected Application context = TaskGroup.getApplication();

    public void setLatchCount(int count) {
        latch = new CountDownLatch(count);
    }

    public void countDown() {
        // The field is read once, so a concurrent setLatchCount cannot swap the latch between the
        // null check and the call.
        CountDownLatch latch = this.latch;
        if (latch != null) {
            latch.countDown();
        }
    }

    public void awaitLatch() {
        CountDownLatch latch = this.latch;
        if (latch != null) {
            try {
                // Returns when the count reaches zero or the timeout ends, whichever comes first,
                // and the caller cannot tell which.
                latch.await(800L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    public int getPriority() {
        return 10;
    }

    public boolean isMainThreadOnly() {
        return false;
    }
}
