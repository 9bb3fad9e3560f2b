/*
 * Lets a pager supply the indicator's dot count in place of its adapter count.
 */
package com.talnero.base.widget.cyclic;

public interface IndicatorCountProvider {
    int getIndicatorCount();
}
