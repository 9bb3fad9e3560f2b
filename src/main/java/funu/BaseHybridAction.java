package funu;

/**
 * A hybrid action whose JS name, locality, level and type its registry gives when it makes it;
 * the subclass does the work in handleAction.
 */
public abstract class BaseHybridAction implements HybridAction {
    private final String name;
    private final boolean isChannel;
    private final int level;
    private final int auth;

    public BaseHybridAction(String name, boolean isChannel, int level, int auth) {
        this.name = name;
        this.isChannel = isChannel;
        this.level = level;
        this.auth = auth;
    }

    /** The ad interface's actions' form: they give isAsync false, as the other actions do. */
    public BaseHybridAction(String name, int level, int type) {
        this(name, false, level, type);
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public int getType() {
        return auth;
    }

    @Override
    public boolean isAsync() {
        return isChannel;
    }
}
