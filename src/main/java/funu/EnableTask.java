/*
 * Runnable that, when run, calls enable() on the owning controller's listener.
 */
package funu;

class EnableTask implements Runnable {
    final AutoPlayController owner;

    EnableTask(AutoPlayController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.enable();
    }
}
