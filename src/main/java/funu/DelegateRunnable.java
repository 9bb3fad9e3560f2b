/*
 * Adapts a PostRunTask to Runnable by calling perform on its action when run.
 */
package funu;

class DelegateRunnable implements Runnable {
    final PostRunTask target;

    DelegateRunnable(PostRunTask target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.action.perform();
    }
}
