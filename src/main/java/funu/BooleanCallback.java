/*
 * Callback that receives a single boolean value each time it changes.
 */
package funu;

public interface BooleanCallback {
    void onChanged(boolean value);
}
