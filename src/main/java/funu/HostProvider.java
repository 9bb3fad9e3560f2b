/*
 * Gives listeners access to the current game session state and router.
 */
package funu;

public interface HostProvider extends BaseListener {

    GameSessionState getSession();

    GameRouter getRouter();
}
