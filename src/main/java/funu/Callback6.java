package funu;

/**
 * Adds no methods of its own beyond those of WebCallback2.
 */
public interface Callback6 extends WebCallback2 {
}
