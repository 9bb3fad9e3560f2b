package funu;

import com.talnero.core.lang.ContentType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Hands a content type to the hosts registered for it; registering a host has the type handled on
 * a background thread (ContentTypeTask).
 */
public final class ContentTypeManager {
    /** A part that shows or loads content of one type. */
    public interface Host {
        void onContentType(ContentType type);
    }

    private static final Map<ContentType, List<Host>> hosts = new EnumMap<>(ContentType.class);

    private ContentTypeManager() {
    }

    public static void register(Host host, ContentType type) {
        synchronized (hosts) {
            List<Host> list = hosts.get(type);
            if (list == null) {
                list = new ArrayList<>();
                hosts.put(type, list);
            }
            if (!list.contains(host)) {
                list.add(host);
            }
        }
        TaskExecutor.execute(new ContentTypeTask(host, "ContentType." + type, type));
    }

    /** Tells every host registered for the type. */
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
