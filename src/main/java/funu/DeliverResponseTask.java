/*
 * A Runnable that, on each run, wraps the stored MethodCall and callback in a new
 * FlutterChannelBridge. It then passes the owner, the request and that bridge to
 * TaskManager.dispatchRequest.
 */
package funu;

class DeliverResponseTask implements Runnable {

    final TaskManager owner;

    final io.flutter.plugin.common.MethodCall result;

    final TaskManager.TaskCallback callback;

    final Request request;


    DeliverResponseTask(TaskManager owner, io.flutter.plugin.common.MethodCall result, TaskManager.TaskCallback callback, Request request) {
        this.owner = owner;
        this.result = result;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void run() {

        // A fresh bridge is built on every run, so no bridge state carries over between runs.
        FlutterChannelBridge responseBridge = new FlutterChannelBridge(result, callback);
        TaskManager.dispatchRequest(owner, request, responseBridge);
    }
}
