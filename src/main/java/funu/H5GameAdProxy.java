package funu;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads of H5 games: each game placement's callback, by placement id.
 */
public class H5GameAdProxy {
    static final Map<String, H5GameAdCallback> callbacks = new ConcurrentHashMap<>();
}
