/*
 * Declares an empty interface that adds no methods to any implementing class.
 */
package com.talnero.video.stagger.viewholder;

public interface StaggeredCardMarker {
}
