package funu;

/**
 * The splash's "other ad" presenter as its ad listener sees it: whether its ad has been shown
 * and reported (AdLoadListener4 sets it).
 */
class AdHost2 {
    volatile boolean adLoaded;
}
