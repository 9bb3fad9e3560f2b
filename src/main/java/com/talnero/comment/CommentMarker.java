/*
 * An empty interface with no methods, so implementing it adds no behaviour.
 */
package com.talnero.comment;

public interface CommentMarker {

}
