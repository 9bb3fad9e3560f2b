package funu;

import android.view.View;

import com.talnero.content.base.ContentCallback;
import com.talnero.content.base.JsonContent;

/**
 * Callbacks from a content list: dismissal and item click, long-click, selection and update.
 */
public interface ContentListener {
    void onDismiss();

    void onItemClick(View view, boolean isLeft, ContentCallback contentCallback);

    void onItemLongClick(View view, boolean selected, JsonContent content);

    void onItemSelected(JsonContent content);

    void onItemUpdated(JsonContent content, ContentCallback contentCallback);
}
