/*
 * Creates threads named prefix-poolNumber-Thread-n, where the pool number is drawn once per
 * factory from a static counter and n counts per factory; two factories built with "io" give
 * io-1-Thread-1 and io-2-Thread-1.
 */
package funu;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {

    private static final AtomicInteger poolCounter = new AtomicInteger(1);
    private final ThreadGroup threadGroup;
    private final AtomicInteger threadCounter;
    private final String namePrefix;

    public NamedThreadFactory2(String namePrefix) {
        this.threadCounter = new AtomicInteger(1);
        SecurityManager securityManager = System.getSecurityManager();
        // Threads join the security manager's group when one is installed, otherwise the group of
        // the thread building the factory.
        this.threadGroup = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = namePrefix + "-" + poolCounter.getAndIncrement() + "-Thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 lets the VM choose its default.
        Thread t = new Thread(this.threadGroup, r, this.namePrefix + this.threadCounter.getAndIncrement(), 0);
        // New threads inherit daemon status and priority from their creator, so these reset them
        // to non-daemon and priority 5, Thread.NORM_PRIORITY.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != 5) {
            t.setPriority(5);
        }
        return t;
    }
}
