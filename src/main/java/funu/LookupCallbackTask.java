/*
 * Runnable that reads a value by key, with a default, from the owning ResourceLoader2 and passes
 * it to the listener's onSuccess.
 */
package funu;

import com.talnero.ads.utils.AdListCleaner;

class LookupCallbackTask implements Runnable {
    final ResourceLoader2 owner;
    final String key;
    final String defaultValue;
    final ResourceLoader2.LoadCallback listener;

    LookupCallbackTask(ResourceLoader2 owner, String key, String defaultValue, ResourceLoader2.LoadCallback listener) {
        this.owner = owner;
        this.key = key;
        this.defaultValue = defaultValue;
        this.listener = listener;
    }

    @Override
    public void run() {
        String value = this.owner.getValue(this.key, this.defaultValue);
        // An invalid path or a null listener ends the task silently; no other listener method is
        // called.
        if (AdListCleaner.isValidPath(value) && this.listener != null) {
            this.listener.onSuccess(value);
        }

    }
}
