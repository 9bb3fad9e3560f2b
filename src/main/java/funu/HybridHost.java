package funu;

/**
 * The host of the hybrid actions. Its listener is a field of ActionRegistry that no line sets or
 * calls, so it has no members.
 */
public interface HybridHost {
    interface Listener {
    }
}
