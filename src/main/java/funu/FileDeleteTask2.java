/*
 * Background task that releases a FileCache and then deletes its backing file, all while holding
 * the cache's lock.
 */
package funu;

class FileDeleteTask2 extends TaskExecutor.AsyncTaskBody {
    final FileCache owner;

    FileDeleteTask2(FileCache owner, String taskName) {
        super(taskName);
        this.owner = owner;
    }

    @Override
    public void execute() {
        synchronized (owner.lock) {
            owner.release();
            if (owner.file.exists()) {
                // The boolean result of delete is ignored.
                owner.file.delete();
            }
            return;
        }
    }
}
