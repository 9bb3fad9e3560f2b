/*
 * Serializable base result holding only the search keyword; SearchResultCloudBean extends it with
 * paging and card results.
 */
package com.talnero.search.bean;

import java.io.Serializable;

/*
 * Search result
 */
public class SearchResultBean implements Serializable {
    private String mKeyword;

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }
}
