/*
 * Callback type that adds no methods to its parent callback.
 */
package funu;

public interface ExtendedListener extends BaseCallback {
}
