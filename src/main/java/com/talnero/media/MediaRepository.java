/*
 * Read access to stored media items by type, name, id and path, with counting, listing and
 * listeners for content-type changes.
 */
package com.talnero.media;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;

import java.util.List;

public interface MediaRepository {

    int countItems(ContentType type);
    ContentItem findItem(ContentType type, String name);
    String getNameById(int id);
    String getPathByName(String name);
    List<ContentItem> listItems(ContentType type, String mimeType, int count);
    void registerListener(ContentTypeListener listener);
    boolean containsItem(String path);
}
