/*
 * Single-method callback that receives a Transfer and may throw any checked exception.
 */
package funu;

public interface Callback3 {
    void call(Transfer trans) throws Exception;
}
