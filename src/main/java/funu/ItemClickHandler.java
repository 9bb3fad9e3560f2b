/*
 * Contract for handling an item action code, reporting status through a listener.
 */
package funu;

import android.content.Context;

public interface ItemClickHandler {
    boolean handleItemAction(int action, Context context, final StatusListener listener);
}
