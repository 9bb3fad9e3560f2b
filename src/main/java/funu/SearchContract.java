package funu;

/**
 * What the home search bar needs from the tab page that shows it: whether the page is in view,
 * and the search type and stats paths that a search started from it carries.
 */
public interface SearchContract {
    boolean fragmentVisibleToUser();

    String getSearchType();

    String getFragmentTabId();

    String getSearchPveCur();
}
