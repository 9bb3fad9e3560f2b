/*
 * Callback interface for content list events: dismissal, item clicks and long clicks, selection
 * and updates, each handing the affected view, content or container to the implementer.
 */
package funu;

import android.view.View;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.JsonContent;

public interface ContentListener {
    void onDismiss();

    void onItemClick(View view, boolean isLeft, ContentContainer contentCallback);

    void onItemLongClick(View view, boolean selected, JsonContent content);

    void onItemSelected(JsonContent content);

    void onItemUpdated(JsonContent content, ContentContainer contentCallback);
}
