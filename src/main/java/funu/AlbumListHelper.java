package funu;

import android.content.Context;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Readies the albums that the media store lists for a picker: pictures whose file is gone are
 * dropped, and so are the albums left empty.
 */
public class AlbumListHelper {
    public static void prepareAlbums(Context context, List<ContentContainer> albums) {
        for (Iterator<ContentContainer> it = albums.iterator(); it.hasNext(); ) {
            ContentContainer album = it.next();
            for (Iterator<ContentItem> items = album.getItems().iterator(); items.hasNext(); ) {
                String path = items.next().getFilePath();
                if (path == null || !new File(path).isFile()) {
                    items.remove();
                }
            }
            if (album.getAllItemCount() == 0) {
                it.remove();
            }
        }
    }
}
