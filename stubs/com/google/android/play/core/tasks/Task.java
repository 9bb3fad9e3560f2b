/*
 * Stand-in for Google Play Core's Task (com.google.android.play.core.tasks), which no registry
 * serves: the result of an asynchronous Play call, handed to the success listeners once it is set.
 */
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnSuccessListener<? super T>> listeners = new ArrayList<>();
    private boolean successful;
    private T result;

    /** Calls the listener at once when the task has already succeeded, else when it does. */
    public synchronized Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (successful) {
            listener.onSuccess(result);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public synchronized void setResult(T value) {
        result = value;
        successful = true;
        for (OnSuccessListener<? super T> listener : listeners) {
            listener.onSuccess(value);
        }
        listeners.clear();
    }

    public synchronized boolean isSuccessful() {
        return successful;
    }
}
