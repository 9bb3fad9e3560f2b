package funu;

import com.talnero.taskdispatcher.task.impl.Task2;

/**
 * Named task whose run() delegates straight to its owner's execute(). In its other form it runs a
 * launch task (PostRunTask), and then its action on the main thread.
 */
class TaskWrapper extends TaskScheduler.NamedTask {
    final TaskOwner owner;
    final Task2 task;
    /** What runs on the main thread once the launch task has finished; its creator sets it. */
    Action action = Action.NONE;

    TaskWrapper(TaskOwner owner, String s) {
        super(s);
        this.owner = owner;
        this.task = null;
    }

    TaskWrapper(Task2 task) {
        super(task.getClass().getSimpleName());
        this.owner = null;
        this.task = task;
    }

    @Override
    public void execute() {
        owner.execute();
    }

    /** Work with no input and no result. */
    interface Action {
        Action NONE = () -> { };

        void perform();
    }
}
