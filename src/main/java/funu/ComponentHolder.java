/*
 * Creates one GameRouter and one GameSessionState per holder and returns those same objects on
 * every call, so callers sharing a holder share router and session.
 */
package funu;

public class ComponentHolder implements HostProvider {
    private GameSessionState cacheStore = new GameSessionState();
    private GameRouter taskStore = new GameRouter();

    @Override
    public GameRouter getRouter() {
        return this.taskStore;
    }

    @Override
    public GameSessionState getSession() {
        return this.cacheStore;
    }
}
