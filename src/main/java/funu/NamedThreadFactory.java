/*
 * Creates threads named "<prefix>-<pool>-Thread-<n>" in the security manager's thread group, or in
 * the caller's group when there is no security manager. Each factory takes the next pool number
 * from the static counter when constructed, and numbers its own threads from 1. For example, the
 * first factory made with "io" yields "io-1-Thread-1", then "io-1-Thread-2".
 */
package funu;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String namePrefix;
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public NamedThreadFactory(String str) {
        SecurityManager securityManager = System.getSecurityManager();
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = str + "-" + poolNumber.getAndIncrement() + "-Thread-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // A stack size of 0 asks for no particular stack size.
        Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
        // threads are always non-daemon with normal priority
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        // 5 is Thread.NORM_PRIORITY. A new Thread inherits the creating thread's priority and
        // daemon flag, which is why both are reset.
        if (thread.getPriority() != 5) {
            thread.setPriority(5);
        }
        return thread;
    }
}
