/*
 * Empty holder for attribute resource ids, with a private constructor that blocks instances.
 */
package com.talnero.creatorcenterapi;

public final class R$attr {
    private R$attr() {
    }
}
