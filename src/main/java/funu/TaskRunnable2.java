/*
 * Runnable adapter that executes the action held by the given ActionTask when run.
 */
package funu;

class TaskRunnable2 implements Runnable {
    final ActionTask action;

    TaskRunnable2(ActionTask action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.action.execute();
    }
}
