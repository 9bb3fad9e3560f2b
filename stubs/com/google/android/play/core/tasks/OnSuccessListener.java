/* Stand-in for Google Play Core's OnSuccessListener, which no registry serves. */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
