/*
 * Runnable that calls disable on the given AutoPlayController's listener.
 */
package funu;

class DisableTask implements Runnable {
    final AutoPlayController owner;

    DisableTask(AutoPlayController controller) {
        this.owner = controller;
    }

    @Override
    public void run() {
        this.owner.listener.disable();
    }
}
