package funu;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The reservable items that the lists show, in their order.
 */
public class ReserveCache {
    private static final List<ReserveItem> items = new CopyOnWriteArrayList<>();

    public static List<ReserveItem> getItems() {
        return items;
    }
}
