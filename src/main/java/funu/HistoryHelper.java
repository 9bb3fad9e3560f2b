/*
 * Looks up history services by route path through NavigationManager: the single history service,
 * and a deserializer chosen by module. clearHistory does nothing when the lookup returns null.
 */
package funu;

import com.talnero.component.history.data.ItemType;
import com.talnero.component.history.data.Module;

public class HistoryHelper {
    public static HistoryService getHistoryService() {
        return NavigationManager.getInstance().getService("/history/service/history", HistoryService.class);
    }

    public static DeserializerService getDeserializer(Module module) {
        switch (module) {
            case Game:
                return NavigationManager.getInstance().getService("/history/service/deserializer/game", DeserializerService.class);
            case Content:
                return NavigationManager.getInstance().getService("/history/service/deserializer/local", DeserializerService.class);
            // Only Game and Content have a deserializer; callers must handle null for any other
            // module.
            default:
                return null;
        }
    }

    public static void clearHistory(Module module, ItemType itemType, Long l) {
        HistoryService historyService = getHistoryService();
        if (historyService != null) {
            historyService.clearAll(module, itemType, l);
        }
    }
}
