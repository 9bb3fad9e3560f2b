/*
 * JUnit Request for one test class whose Runner is built on the first getRunner call and reused
 * afterwards; safeMode, true by default, is passed to DefaultRunnerBuilder.
 */
package funu;

public class LazyClassRunner extends org.junit.runner.Request {
    private final Class<?> testClass;
    /**
     * Volatile so that a runner published inside the lock is seen fully built by threads that read
     * it outside the lock.
     */
    private volatile org.junit.runner.Runner runner;
    private final Object lock = new Object();
    private final boolean safeMode;

    public LazyClassRunner(Class<?> testClass) {
        this(testClass, true);
    }

    public LazyClassRunner(Class<?> testClass, boolean safeMode) {
        this.testClass = testClass;
        this.safeMode = safeMode;
    }

    @Override
    public org.junit.runner.Runner getRunner() {

        // Double-checked locking so the runner is built only once.
        if (this.runner == null) {
            synchronized (this.lock) {
                if (this.runner == null) {
                    this.runner = new DefaultRunnerBuilder(this.safeMode).safeRunnerForClass(this.testClass);
                }
            }
        }

        return this.runner;
    }
}
