/*
 * Empty holder for animation resource ids, with a private constructor that blocks instances.
 */
package com.talnero.creatorcenterapi;

public final class R$anim {
    private R$anim() {
    }
}
