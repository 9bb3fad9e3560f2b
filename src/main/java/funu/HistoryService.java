package funu;

import com.talnero.component.history.data.ItemType;
import com.talnero.component.history.data.Module;

/**
 * The history service that the router serves under "/history/service/history" (HistoryHelper looks
 * it up; no registrar registers one).
 */
public interface HistoryService {
    /** Deletes the module's entries of the item type, those opened before the given time where it is given. */
    void clearAll(Module module, ItemType itemType, Long before);
}
