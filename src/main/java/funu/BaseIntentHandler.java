package funu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Opens an activity for a request: the intent that the subclass makes, with the request's extras,
 * flags and source. Reports 200 when it started, 400 without an intent, 404 when no such
 * activity exists.
 */
public abstract class BaseIntentHandler extends RequestHandler {

    protected abstract Intent createIntent(LoadRequest request);

    @Override
    protected boolean canHandle(LoadRequest request) {
        return true;
    }

    @Override
    protected void doHandle(LoadRequest request, StatusListener listener) {
        Intent intent = createIntent(request);
        if (intent == null) {
            listener.onStatus(400);
            return;
        }
        intent.putExtras(request.getExtras());
        intent.addFlags(request.getFlags());
        RouterFromHelper.transferFrom(intent, request);
        Context context = request.getContext();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            IntentInterceptor interceptor = request.getIntentInterceptor();
            if (interceptor != null && interceptor.intercept(request, intent)) {
                listener.onStatus(200);
                return;
            }
            if (context instanceof Activity && request.getRequestCode() >= 0) {
                ((Activity) context).startActivityForResult(intent, request.getRequestCode(), request.getActivityOptions());
            } else {
                context.startActivity(intent, request.getActivityOptions());
            }
        } catch (ActivityNotFoundException e) {
            RouterLogger.warn("%s: %s", this, e);
            listener.onStatus(404);
            return;
        }
        listener.onStatus(200);
    }
}
