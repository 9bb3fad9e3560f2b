/*
 * Stand-in for Play services' exception (play-services-basement, served by no registry here):
 * Play services are there but need the user's repair.
 */
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
