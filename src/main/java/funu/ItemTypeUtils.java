package funu;

import com.talnero.content.item.online.OnlineItemType;

/**
 * Numbers the kinds of online items: each OnlineItemType by its place in the enum, counted from 1
 * (so the post is 5); 0 for a type the app doesn't know.
 */
public final class ItemTypeUtils {
    private ItemTypeUtils() {
    }

    public static int getTypeCode(String itemType) {
        OnlineItemType type = OnlineItemType.fromString(itemType);
        return type == null ? 0 : type.ordinal() + 1;
    }
}
