/*
 * Empty holder for integer resource ids, with a private constructor that blocks instances.
 */
package com.talnero.creatorcenterapi;

public final class R$integer {
    private R$integer() {
    }
}
