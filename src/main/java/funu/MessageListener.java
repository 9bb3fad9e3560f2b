/*
 * Single-method callback that receives a message as a string.
 */
package funu;

public interface MessageListener {
    void onMessage(String message);
}
