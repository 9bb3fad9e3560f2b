/*
 * Writes one string to Prefs when run, using the first constructor argument as key and the second
 * as value.
 */
package funu;

final class DeferredPairTask implements Runnable {
    final String tag;
    final String message;

    DeferredPairTask(String message, String tag) {
        this.tag = message;
        this.message = tag;
    }

    @Override
    public void run() {
        Prefs.putString(this.tag, this.message);
    }
}
