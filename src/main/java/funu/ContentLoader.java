/*
 * Loads a ContentItem for a placement into a ContentContainer, given an Android Context.
 */
package funu;

import android.content.Context;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;

public interface ContentLoader extends VideoRouterBase {
    void load(Context context, ContentItem contentItem, ContentContainer cb, String placementId);
}
