package funu;

import com.talnero.ads.base.AdItem;

/**
 * Takes an ad item that DelayedCallback hands over once the task before it has run.
 */
interface ItemOwner {
    void process(AdItem item);
}
