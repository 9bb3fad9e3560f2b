package funu;

/**
 * Combines the three search listener interfaces and adds a raw string event.
 */
public interface StringEventListener extends SearchCallback, SearchResultListener, SearchViewListener {
    void onStringEvent(String text);
}
