/*
 * Callback that receives a result string together with a message.
 */
package funu;

public interface ResultListener2 {
    void onResult(String result, String message);
}
