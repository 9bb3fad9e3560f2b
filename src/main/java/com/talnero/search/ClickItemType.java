/*
 * Labels a clicked search item as one of two kinds, HISTORY or HOT.
 */
package com.talnero.search;

public enum ClickItemType {
    HISTORY, HOT
}
