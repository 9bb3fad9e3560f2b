/*
 * Builds the Intent that launches an activity by class name, turning each LoadRequest into an
 * Intent for the same class fixed at construction.
 */
package funu;

import android.content.Intent;
import android.text.TextUtils;

public class ActivityIntentHandler extends BaseIntentHandler {

    /**
     * Activity的类名
     */
    private final String className;

    public ActivityIntentHandler(String className) {
        // An empty or null name is only logged as a warning, so the handler is still built and
        // keeps that name.
        if (TextUtils.isEmpty(className)) {
            RouterLogger.warn("%s", new NullPointerException("className不应该为空"));
        }

        this.className = className;
    }

    @Override
    protected Intent createIntent(LoadRequest request) {
        // setClassName with a Context takes the package from that context.
        return new Intent().setClassName(request.getContext(), className);
    }

    @Override
    public String toString() {
        return "ActivityHandler (" + className + ")";
    }
}
