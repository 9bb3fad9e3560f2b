/*
 * Async task body whose execution only calls the owner's runTask.
 */
package funu;

class RunnableTask extends TaskHelper.AsyncTaskBody {
    final TaskOwner owner;

    RunnableTask(TaskOwner taskOwner, String str) {
        super(str);
        this.owner = taskOwner;
    }

    @Override
    public void execute() {
        this.owner.runTask();
    }
}
