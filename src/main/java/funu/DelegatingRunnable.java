/*
 * Runnable that defers a network request: when run, it passes its TaskManager and Request to
 * TaskManager.runRequest, along with a new FlutterChannelBridge built from the stored MethodCall
 * and TaskCallback.
 */
package funu;

class DelegatingRunnable implements Runnable {
    final TaskManager handler;
    /**
     * Despite its name, this holds the Flutter MethodCall, while request holds the TaskCallback.
     */
    final io.flutter.plugin.common.MethodCall result;
    final TaskManager.TaskCallback request;
    final Request call;

    DelegatingRunnable(TaskManager flutterNetRequestHandler, io.flutter.plugin.common.MethodCall result, TaskManager.TaskCallback callback, Request call) {
        this.handler = flutterNetRequestHandler;
        this.result = result;
        this.request = callback;
        this.call = call;
    }

    @Override
    public void run() {
        TaskManager.runRequest(this.handler, this.call, new FlutterChannelBridge(this.result, this.request));
    }
}
