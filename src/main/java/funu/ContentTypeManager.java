package funu;

import com.talnero.core.lang.ContentType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Hands a content type to the hosts kept for it (ContentTypeTask does it on a background thread).
 */
public final class ContentTypeManager {
    /** A part that shows or loads content of one type. */
    public interface Host {
        void onContentType(ContentType type);
    }

    static final Map<ContentType, List<Host>> hosts = new EnumMap<>(ContentType.class);

    private ContentTypeManager() {
    }

    /** Tells every host kept for the type. */
    static void handleContentType(ContentType type) {
        List<Host> list;
        synchronized (hosts) {
            List<Host> registered = hosts.get(type);
            list = registered == null ? new ArrayList<Host>() : new ArrayList<>(registered);
        }
        for (Host host : list) {
            host.onContentType(type);
        }
    }
}
