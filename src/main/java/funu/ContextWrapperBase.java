package funu;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A Context that hands every call on to its base, and keeps the arguments it was made with.
 */
public class ContextWrapperBase extends ContextWrapper {
    protected final ContextArgs args;

    public ContextWrapperBase(Context base, ContextArgs args) {
        super(base);
        this.args = args;
    }
}
