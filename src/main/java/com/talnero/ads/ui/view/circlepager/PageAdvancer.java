/*
 * Callback that AutoScrollTask invokes on each timer tick to advance to the next page.
 */
package com.talnero.ads.ui.view.circlepager;

public interface PageAdvancer {
    void toNextPage();
}
