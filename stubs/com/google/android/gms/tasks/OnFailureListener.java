/*
 * Stand-in for Play services' task failure listener (Play services is served by no registry): the
 * one callback that the app's listeners implement.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
