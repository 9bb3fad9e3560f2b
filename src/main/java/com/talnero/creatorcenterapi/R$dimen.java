/*
 * Empty holder for dimension resource ids, with a private constructor that blocks instances.
 */
package com.talnero.creatorcenterapi;

public final class R$dimen {
    private R$dimen() {
    }
}
