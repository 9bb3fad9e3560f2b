package funu;

import android.content.Context;

/**
 * A JsBridge's side of the actions: a HybridActionRunner over the default-level registry that
 * runs a page's call and, for an action it lacks, asks the hybrid service.
 */
class ActionInvoker {
    private final HybridActionRunner runner;

    ActionInvoker(Context context, boolean isLocalOnly) {
        runner = new HybridActionRunner(context, isLocalOnly);
        runner.init(-1, false);
    }

    /**
     * mode 0 answers by the returned string, 1 through the listener under the call's id. The page's
     * options ride as the call's feature id, which no action reads.
     */
    String invoke(String action, int level, String args, String callId, String optionJson, int mode,
                  IRemoteHybridService service, HybridCallback listener) {
        return runner.dispatch(optionJson, level, action, callId, args, mode, service, listener);
    }

    /** No line says what a page's status changes for its actions; nothing here. */
    void onPageStatus(int status, boolean noService) {
    }

    void release() {
        runner.stop();
    }
}
