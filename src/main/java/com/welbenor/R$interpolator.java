/*
 * Declares no members; the private constructor stops instances being made elsewhere.
 */
package com.welbenor;

public final class R$interpolator {
    private R$interpolator() {
    }
}
