package funu;

import android.content.Context;

/**
 * The target of a Flutter method channel: MethodInvoker calls its public method of the call's
 * name, and each one works with the context that it was made with.
 */
public class RequestHolder {
    protected Context mContext;

    public RequestHolder(Context context) {
        this.mContext = context;
    }
}
