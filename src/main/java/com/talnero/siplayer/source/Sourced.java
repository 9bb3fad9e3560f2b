/*
 * Marker interface with no members, implemented by BaseSource.
 */
package com.talnero.siplayer.source;

public interface Sourced {

}
