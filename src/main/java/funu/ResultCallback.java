/*
 * Declares one callback that receives a navigation request to handle.
 */
package funu;

public interface ResultCallback {

    public void handle(NavigationRequest request);
}
