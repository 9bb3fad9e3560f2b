/*
 * Describes a plugin by name, priority, order and enabled flag, and resolves a source into a
 * string.
 */
package funu;

import android.content.Context;

import java.util.Map;

public interface PluginInfo {

    String name();

    int getPriority();

    int getSortOrder();

    boolean isEnabled();

    String resolve(Context context, String source, int flags, String extra, Map params, ActionResponder urlGetListener);

}
