/*
 * Empty holder for boolean resource ids, with a private constructor that blocks instances.
 */
package com.talnero.creatorcenterapi;

public final class R$bool {
    private R$bool() {
    }
}
