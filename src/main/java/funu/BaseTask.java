package funu;

import android.os.AsyncTask;

/**
 * A task run off the main thread whose string result goes to its owner.
 */
public abstract class BaseTask extends AsyncTask<Object, Void, Object> {

    public interface Owner {
        void onComplete(String result);
    }

    protected final Owner owner;

    public BaseTask(Owner owner) {
        this.owner = owner;
    }

    protected void handleResult(String result) {
        owner.onComplete(result);
    }
}
