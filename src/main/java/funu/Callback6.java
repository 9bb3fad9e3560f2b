package funu;

/**
 * Adds no methods of its own beyond those of WebCallback.
 */
public interface Callback6 extends WebCallback {
}
