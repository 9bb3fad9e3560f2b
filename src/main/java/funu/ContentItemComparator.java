/*
 * Comparator that orders JsonContent items by their names, with the rule taken from
 * ContentSortUtils.compareSortKeys.
 */
package funu;

import com.talnero.content.base.JsonContent;

import java.util.Comparator;

final class ContentItemComparator implements Comparator<JsonContent> {
    ContentItemComparator() {
    }

    @Override
    public int compare(JsonContent first, JsonContent second) {
        return ContentSortUtils.compareSortKeys(first.getName(), second.getName());
    }
}
