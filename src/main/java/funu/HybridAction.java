package funu;

import android.content.Context;

import java.util.Map;

/**
 * One action that a hybrid page's JS calls by name. Its level and type gate who may call it (see
 * HybridActionRunner.dispatch); the answer is returned, or sent later through the responder.
 */
public interface HybridAction {

    String handleAction(Context context, String action, int callbackId, String callbackName, Map params,
                        ActionResponder responder);

    String name();

    int getLevel();

    /** 0 for a synchronous call only, 1 for an asynchronous one only, 2 for both. */
    int getType();

    /** Registered by a registry of the same locality; every action in the files gives false. */
    boolean isAsync();
}
