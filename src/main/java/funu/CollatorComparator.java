/*
 * Orders content items by name using locale-aware collation rather than raw character code order.
 */
package funu;

import com.talnero.content.base.ContentItem;

import java.text.Collator;
import java.util.Comparator;

final class CollatorComparator implements Comparator<ContentItem> {
    /**
     * Uses the default locale as of construction.
     */
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(ContentItem d1, ContentItem d2) {
        return this.collator.compare(d1.getName(), d2.getName());
    }
}
