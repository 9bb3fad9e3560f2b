package com.talnero.tip;

/**
 * Marker type of a guide tip; while one shows, the home feed's auto-play waits.
 */
public interface GuideTip extends Tip {
}
