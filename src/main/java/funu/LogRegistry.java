package funu;

/**
 * Holds the main-thread message monitor, if one is registered. The handler hooks ask it on each
 * message; with none registered they only dispatch.
 */
public final class LogRegistry {
    private static final LogRegistry INSTANCE = new LogRegistry();

    private volatile GameHandlerHolder holder;

    private LogRegistry() {
    }

    public static LogRegistry getInstance() {
        return INSTANCE;
    }

    public GameHandlerHolder getHolder() {
        return this.holder;
    }

    public void setHolder(GameHandlerHolder holder) {
        this.holder = holder;
    }
}
