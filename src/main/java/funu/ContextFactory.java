/*
 * Builds a Context from a base context, a ContextConfig and an int size.
 */
package funu;

import android.content.Context;

public interface ContextFactory {
    Context createContext(Context context, ContextConfig config, int size);
}
