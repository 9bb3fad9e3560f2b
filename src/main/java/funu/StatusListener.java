/*
 * Listener adding a completion callback and an integer status callback to BaseListener.
 */
package funu;

public interface StatusListener extends BaseListener {

    void onComplete();

    void onStatus(int amount);

}
