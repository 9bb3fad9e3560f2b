package funu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules of core funu utilities that jobs rest on: the hex digest, and the name order of
 * contents (names not starting with a letter first, then by pinyin).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreFunuUtilRulesTest {

    @Test
    public void digestHexGivesLowercaseHexAndFailsOnUnknownAlgorithm() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtil.digestHex("abc", "MD5", "UTF-8"));
        try {
            DigestUtil.digestHex("abc", "NO-SUCH-DIGEST", "UTF-8");
            fail("an unknown algorithm must fail");
        } catch (RuntimeException e) {
            assertEquals("digest fail!", e.getMessage());
        }
    }

    @Test
    public void chineseNameComparatorPutsNonLettersFirstThenOrdersByPinyin() throws Exception {
        List<ContentItem> items = new ArrayList<>();
        for (String name : new String[]{"香蕉", "Banana", "苹果", "1st", "apple"}) {
            items.add(new ContentItem(ContentType.VIDEO,
                    new JSONObject().put("id", name).put("name", name)));
        }
        Collections.sort(items, ContentSortUtils.chineseNameComparator());
        List<String> names = new ArrayList<>();
        for (ContentItem item : items) {
            names.add(item.getName());
        }
        assertEquals("[1st, apple, Banana, 苹果, 香蕉]", names.toString());
    }
}
