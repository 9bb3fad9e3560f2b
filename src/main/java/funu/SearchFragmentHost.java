/*
 * Single host for the four search view interfaces, plus a fragment-exit call.
 */
package funu;

public interface SearchFragmentHost
extends SearchPageView,
SearchHotView,
RecommendDataListener,
SearchResultCallback {
    public void doSearchExitFromFragment(boolean value);
}
