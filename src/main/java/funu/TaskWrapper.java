package funu;

/**
 * Named task whose run() delegates straight to its owner's execute().
 */
class TaskWrapper extends TaskScheduler.NamedTask {
    final TaskOwner owner;

    TaskWrapper(TaskOwner owner, String s) {
        super(s);
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.execute();
    }
}
