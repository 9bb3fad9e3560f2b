/*
 * An error listener whose onError ignores every throwable.
 */
package funu;

class NoOpErrorListener implements ErrorDispatcher.Listener {
    @Override
    public void onError(Throwable error) {
    }
}
