package funu;

/**
 * Runs a router's one-time registration when it is first needed: once, whichever of lazyInit and
 * ensureInit comes first.
 */
public abstract class LazyInitializer {
    private final String name;
    private boolean initialized;

    protected LazyInitializer(String name) {
        this.name = name;
    }

    public void lazyInit() {
        performInit();
    }

    /**
     * Runs the registration now when {@code required} (the router has nothing to route with yet);
     * otherwise the registered handlers serve and the registration waits for lazyInit.
     */
    public void ensureInit(boolean required) {
        if (required) {
            performInit();
        }
    }

    private synchronized void performInit() {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        long start = System.currentTimeMillis();
        doInit();
        RouterLogger.log("%s init took %d ms", this.name, System.currentTimeMillis() - start);
    }

    protected abstract void doInit();
}
