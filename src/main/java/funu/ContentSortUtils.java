/*
 * Orders text by a sort key taken from PinyinHelper.toPinyin. Keys that are empty or do not start
 * with a Latin letter all become "#" and sort before every other key. Other keys are compared with
 * a collator for Locale.CHINA. chineseNameComparator hands out a new ContentItemComparator for
 * JsonContent items.
 */
package funu;

import android.text.TextUtils;

import com.talnero.content.base.JsonContent;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Comparator;
import java.util.Locale;

public final class ContentSortUtils {

    public static Comparator<JsonContent> chineseNameComparator() {
        return new ContentItemComparator();
    }

    private static String getSortKey(String text) {
        String key = PinyinHelper.toPinyin(text);

        // An empty or null key cannot be bucketed by its first letter, so it joins the "#" group.
        if (TextUtils.isEmpty(key)) {
            return "#";
        }

        // only keys starting with a latin letter keep their own position
        String first = key.substring(0, 1);
        // The case-insensitive range check works like this: "bei" starts with "b", so it keeps its
        // own key, while "1ab" or "_x" become "#".
        if (first.compareToIgnoreCase("A") >= 0 && first.compareToIgnoreCase("Z") <= 0) {
            return key;
        } else {
            return "#";
        }
    }

    static int compareSortKeys(String left, String right) {
        String leftKey = getSortKey(left);
        String rightKey = getSortKey(right);

        // When both keys are "#", the code falls through to the collator, which returns 0 for the
        // equal strings.
        if (leftKey.equals("#") && !rightKey.equals("#")) {
            return -1;
        } else if (!leftKey.equals("#") && rightKey.equals("#")) {
            return 1;
        }
        // A collator is fetched again on every comparison.
        RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);
        return collator.compare(leftKey, rightKey);
    }
}
