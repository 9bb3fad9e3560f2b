/*
 * Carries key, name, type and value to a later run. run passes them, with the owner's callback as
 * it is at that moment, to owner.invoker.invoke, and prints any exception instead of throwing it.
 */
package funu;

class ReportRunnable implements Runnable {
    final JsBridge2 owner;
    final String key;
    final String name;
    final String type;
    final String value;

    ReportRunnable(JsBridge2 jsBridge2, String key, String name, String type, String value) {
        owner = jsBridge2;
        this.key = key;
        this.name = name;
        this.type = type;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            owner.invoker.invoke(this.key, this.name, this.type, this.value, owner.callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
