package com.talnero.siplayer.preload;

/**
 * How urgent a video preload is: a page's whole list of videos is fetched ahead at LOW, the one
 * video that a card's show or a related insert puts next at HIGH.
 */
public enum Priority {
    HIGH, LOW
}
