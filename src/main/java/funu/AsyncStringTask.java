/*
 * Background task whose work step only calls the owner's onComplete with null and returns null;
 * doInBackground hands its arguments to that step.
 */
package funu;

public class AsyncStringTask extends BaseTask {
    public AsyncStringTask(BaseTask.Owner owner) {
        super(owner);
    }

    protected String runInBackground(Object... voids) {
        owner.onComplete(null);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] voids) {
        return runInBackground(voids);
    }
}
