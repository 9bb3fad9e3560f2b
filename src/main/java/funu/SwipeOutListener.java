package funu;

/**
 * Told when the photo pager is dragged on past its first page (start) or its last page (end).
 */
public interface SwipeOutListener {
    void onSwipeOutStart();

    void onSwipeOutEnd();
}
