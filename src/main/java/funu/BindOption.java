package funu;

/**
 * A step of the routing chain that runs before a handler: it lets the request go on with
 * {@link StatusListener#onComplete()}, or ends it with a status through
 * {@link StatusListener#onStatus(int)}.
 */
public interface BindOption {

    void intercept(LoadRequest request, StatusListener listener);
}
