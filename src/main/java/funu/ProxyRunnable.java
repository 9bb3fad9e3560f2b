/*
 * When run, calls onEvent on the listener of the TaskCallback it was built with.
 */
package funu;

class ProxyRunnable implements Runnable {
    final TaskManager.TaskCallback owner;

    @Override
    public void run() {
        owner.listener.onEvent();
    }

    ProxyRunnable(TaskManager.TaskCallback owner) {
        super();
        this.owner = owner;
    }
}
