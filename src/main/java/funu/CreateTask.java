/*
 * Runnable that calls the service's doOnCreateSubThread on whichever thread runs it.
 */
package funu;

final class CreateTask implements Runnable {
    final ThreadedService target;

    CreateTask(ThreadedService service) {
        this.target = service;
    }

    @Override
    public final void run() {
        target.doOnCreateSubThread();
    }
}
