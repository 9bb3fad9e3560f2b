/*
 * Adapts a TaskHolder.Handler to TaskResultListener by casting each event to the Handler's Result
 * type.
 */
package funu;

class EventAdapter implements TaskResultListener {
    final TaskHolder.Handler listener;

    EventAdapter(TaskHolder.Handler r) {
        this.listener = r;
    }

    @Override
    public void onEvent(TaskResult event) {
        this.listener.onResult((TaskHolder.Handler.Result) event);
    }
}
