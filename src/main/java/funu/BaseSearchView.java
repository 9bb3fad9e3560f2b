package funu;

/**
 * A view of the search page that its controller starts and ends with the page.
 */
public interface BaseSearchView {
    void start();

    void end();
}
