package com.talnero.tip;

/**
 * Marker type of a tip laid over the page; while one shows, the home feed's auto-play waits.
 */
public interface OverlayTip extends Tip {
}
