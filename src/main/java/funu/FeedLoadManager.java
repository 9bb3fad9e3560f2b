package funu;

/**
 * The requests a feed page has sent (TaskManager3's tasks): when the page goes, release lets go of
 * those still running, so that no late answer reaches the destroyed page.
 */
public class FeedLoadManager extends TaskManager3 {
    public void release() {
        cancelAll();
    }
}
