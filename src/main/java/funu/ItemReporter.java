package funu;

import com.talnero.ads.ContextHolder;

import java.util.HashMap;

/**
 * Reports a detail page's ad item by its item id ("AD_DetailItem").
 */
public class ItemReporter {

    public static void report(String itemId) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("item_id", itemId);
        EventReporter.reportStat(ContextHolder.getContext(), "AD_DetailItem", properties);
    }
}
