/*
 * Search scopes paired with their strings; toString returns the string and getSearchType maps a
 * string back.
 */
package com.talnero.search.bean;

public enum SearchType {
    ALL("all"),
    AUTHOR("author"),;

    private String mSearchType;

    SearchType(String searchType) {
        mSearchType = searchType;
    }

    public static SearchType getSearchType(final String searchType) {
        // Calling equals on the constant accepts null input; any null or unknown string, such as
        // "Author" under case-sensitive matching, falls back to ALL.
        if (ALL.toString().equals(searchType)) {
            return ALL;
        } else if (AUTHOR.toString().equals(searchType)) {
            return AUTHOR;
        } else {
            // default: search all
            return ALL;
        }
    }

    @Override
    public String toString() {
        return mSearchType;
    }
}
