/*
 * Serializable search request parameters; searchType starts as the string of SearchType.ALL, and
 * tid starts empty rather than null.
 */
package com.talnero.search.bean;

import java.io.Serializable;

public class SearchParamBean implements Serializable {
    public String searchType = SearchType.ALL.toString();
    public String keyword;
    public String source;
    public String tid = "";
}
