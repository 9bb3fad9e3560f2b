/*
 * Listener told when work starts and handed a Conversation with the result.
 */
package funu;

public interface Callback2 {
    public void onStart();

    public void onResult(Conversation conversation);
}
