/*
 * Empty holder for drawable resource ids, with a private constructor that blocks instances.
 */
package com.talnero.creatorcenterapi;

public final class R$drawable {
    private R$drawable() {
    }
}
