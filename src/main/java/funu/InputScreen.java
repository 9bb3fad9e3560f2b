package funu;

import android.text.TextUtils;

import com.talnero.entity.item.SZItem;

/**
 * A page where the user types a text about one item (info); its stats carry the item's id and
 * type.
 */
class InputScreen {
    /** The item that the typed text is about. */
    final SZItem info;

    /** The page's stats session: the item's id and type name the page. */
    final Session session;
    /** When the typed text last became valid. */
    long lastEditTime;

    InputScreen(SZItem info) {
        this.info = info;
        this.session = new Session(info.getId(), info.getType());
    }

    /** Whether the typed text may go on: any text that is not blank. */
    boolean validate(String input) {
        return input != null && !TextUtils.isEmpty(input.trim());
    }

    static final class Session {
        private final String pageId;
        private final String pageName;

        Session(String pageId, String pageName) {
            this.pageId = pageId;
            this.pageName = pageName;
        }

        String getPageId() {
            return pageId;
        }

        String getPageName() {
            return pageName;
        }
    }
}
