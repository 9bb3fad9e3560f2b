/*
 * Abstract AsyncTask that holds a JsonSource and, once it finishes, notifies a single optional
 * listener.
 */
package funu;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class JsonAsyncTask extends AsyncTask {

	protected final JsonSource source;
	private ResultListener listener;

	public JsonAsyncTask(JsonSource source) {
		this.source = source;
	}

	public void setListener(ResultListener l) {
		this.listener = l;
	}
	
	/**
	 * The result string is not passed on; the listener receives the task itself, and nothing
	 * happens when no listener is set.
	 */
	protected void deliverResult(String result) {
		ResultListener l = this.listener;
		if (l != null) {
			l.onResult(this);
		}
	}

	public void executeOn(ThreadPoolExecutor executor) {
		// Starts the task on the given executor with no params.
		executeOnExecutor(executor);
	}
	
	public interface JsonSource {

		JSONObject createJson();

		void consume(JSONObject jsonObj);
	}

	public interface ResultListener {
	    void onResult(JsonAsyncTask task);
	}

	@Override
	protected void onPostExecute(Object result) {
		// The background work must return a String or null, otherwise this cast throws.
		deliverResult((String)result);
	}


}
