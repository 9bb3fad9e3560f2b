package funu;

/**
 * A page's asynchronous call, run on the bridge's thread: its answer goes back through the
 * bridge's listener under the call's id.
 */
class AsyncInvokeTask implements Runnable {
    final JsBridge bridge;
    final String action;
    final String args;
    final String callId;
    final String optionJson;

    AsyncInvokeTask(JsBridge bridge, String action, String args, String callId, String optionJson) {
        this.bridge = bridge;
        this.action = action;
        this.args = args;
        this.callId = callId;
        this.optionJson = optionJson;
    }

    @Override
    public void run() {
        bridge.invoker.invoke(action, bridge.containerId, args, callId, optionJson, 1, bridge.getService(), bridge.listener);
    }
}
