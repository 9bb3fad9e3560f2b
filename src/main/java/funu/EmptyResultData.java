package funu;

import com.talnero.entity.card.SZCard;

/**
 * The card a result list shows when a search found nothing: its text and icon.
 */
public class EmptyResultData extends SZCard {
    private final String emptyText;
    private final int emptyIconRes;

    public EmptyResultData(String emptyText, int emptyIconRes) {
        this.emptyText = emptyText;
        this.emptyIconRes = emptyIconRes;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public int getEmptyIconRes() {
        return emptyIconRes;
    }
}
