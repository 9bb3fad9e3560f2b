/*
 * Wraps a context with the given arguments and reports itself as the application context.
 */
package funu;

import android.content.Context;

public class AppContext2 extends ContextWrapperBase {
    public AppContext2(Context context, ContextArgs args) {
        super(context, args);
    }

    public Context getApplicationContext() {
        return this;
    }
}
