/*
 * AsyncTask base whose subclasses supply the background work. The value reaching onPostExecute
 * goes to deliverResult, which notifies the registered ResultListener with the task itself rather
 * than with the value. The JsonSource given at construction is kept for subclasses. executeOn runs
 * the task on a caller-supplied executor.
 */
package funu;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class JsonRequestTask extends AsyncTask {

    public interface ResultListener {
        void onResult(JsonRequestTask task);
    }

    public interface JsonSource {

        void accept(JSONObject result);

        JSONObject produce();

    }

    public JsonRequestTask(JsonSource source) {
        this.source = source;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The background result must be a String or null, otherwise this cast throws
        // ClassCastException.
        String returnValue = (String)result;
        deliverResult(returnValue);
    }

    protected void deliverResult(String result) {
        if(listener != null) {
            listener.onResult(this);
        }
    }

    public void executeOn(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    private ResultListener listener;

    protected final JsonSource source;

}
