/*
 * Supplies the index of the tab to show first.
 */
package com.talnero.maintab;

public interface InitTabProvider {
    int getInitTabIndex();
}
