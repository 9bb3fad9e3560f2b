/*
 * Global static state for media handling: on/off flags, supported extensions and mime types, known
 * paths, listener collections and the MediaDataSource class to create. The static initializer
 * registers a MediaLogAdapter as the first string listener and sets MetadataRetriever as the data
 * source class. notifyListeners hands one string to every registered listener in insertion order.
 */
package funu;

import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;
import com.talnero.media.ContentTypeListener;
import com.talnero.media.MediaDataSource;
import com.talnero.media.StringCallback;
import com.talnero.media.VoidCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class MediaRegistry {
    public static boolean enabled = false;
    public static boolean initialized = false;
    public static Map<ContentType, Integer> typeCounts = new HashMap<>();
    public static String[] supportedExtensions = null;
    public static String[] supportedMimeTypes = null;
    public static String defaultTag;
    public static String defaultName;
    public static String defaultPath;
    public static String[] extraExtensions;
    public static String[] extraMimeTypes;
    public static Set<String> knownPaths = new HashSet<>();
    public static final Map<ContentType, List<VoidCallback>> listenersByType = new HashMap<>();
    public static final Vector<StringCallback> listeners = new Vector<>();
    public static ContentTypeListener defaultScanner = null;
    public static Class<? extends MediaDataSource> dataSourceClass;

    public static void notifyListeners(final String str) {
        Iterator<StringCallback> it = listeners.iterator();
        while (it.hasNext()) {
            // Each listener call is wrapped so one failing listener is logged under "Media.DEF"
            // and the listeners after it still receive the string.
            try {
                it.next().onStringReceived(str);
            } catch (Exception e) {
                Logger.e("Media.DEF", e);
            }
        }
    }

    static {
        // Runs once when the class is first loaded, so the log adapter is always first in the
        // list.
        listeners.addElement(new MediaLogAdapter());
        dataSourceClass = MetadataRetriever.class;
    }
}
