package com.talnero.base.widget.cyclic;

/**
 * 与 AutoScrollHelper 一起使用, 实现可自动滚动的目标
 */

public interface AutoScrollable {

    /**
     * Implementations are driven by AutoScrollHelper.
     */
    void startAutoScroll();

    void stopAutoScroll();

    void toNextPage();
}
