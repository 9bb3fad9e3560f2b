package com.talnero.metis;

/** The app's settings handed to the upload library with its credentials. */
public interface MetisSettings {
}
