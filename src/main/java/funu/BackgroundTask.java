/*
 * Works in the background by passing null to the inherited source's accept, then returns null as
 * the task result.
 */
package funu;

public class BackgroundTask extends JsonRequestTask {
    public BackgroundTask(JsonRequestTask.JsonSource callback) {
        super(callback);
    }

    protected String runTask(Object... params) {
        source.accept(null);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runTask(params);
    }
}
