/*
 * Declares no members; the private constructor stops instances being made elsewhere.
 */
package com.welbenor;

public final class R$color {
    private R$color() {
    }
}
