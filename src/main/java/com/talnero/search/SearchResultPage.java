/*
 * Implementing pages are offered a back-key press and answer with a boolean.
 */
package com.talnero.search;

public interface SearchResultPage {
    boolean handleBackKey();
}
