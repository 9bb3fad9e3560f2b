/*
 * Lets a pager tell CirclePageIndicator how many dots to draw instead of its adapter's page count.
 */
package com.talnero.ads.ui.view.circlepager;

public interface IndicatorCountProvider {
    int getIndicatorCount();
}
