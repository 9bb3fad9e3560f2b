package funu;

/**
 * Marker type adding no members to Bridge.
 */
public interface HybridBridge extends Bridge {
}
