/*
 * Callbacks a holder uses to reach its page: fetching the card after a given one, forwarding
 * clicks, and reading page visibility.
 */
package com.talnero.minivideo.adapter.base;

import com.talnero.entity.card.SZCard;

public interface PageEventListener<T> {
    SZCard getNextItemCard(SZCard item);
    void onHolderPageClickEvent(BaseItemHolder<T> holder, int clickType, Object data, int position);
    boolean isPageVisible();
}
