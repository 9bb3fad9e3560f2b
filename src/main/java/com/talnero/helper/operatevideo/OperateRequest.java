/*
 * Carries one chosen action on a video item (its type, card, item and, for shares, the social
 * entry) through the menu, permission check and download handling.
 */
package com.talnero.helper.operatevideo;

import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

public class OperateRequest {
    public OperateType type;
    public SZItem szItem;
    public SZContentCard card;
    public SocialShareEntry shareEntry;

    public OperateRequest(OperateType type, SZContentCard card, SZItem szItem) {
        this.type = type;
        this.card = card;
        this.szItem = szItem;
    }

    /**
     * Yields the entry's package name, not display text; empty when no entry is set.
     */
    public String getShareText() {
        if (shareEntry != null) {
            return shareEntry.getPackageName();
        }
        return "";
    }

    public boolean isShareOperate() {
        return type == OperateType.SHARE;
    }
}
