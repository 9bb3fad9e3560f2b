/*
 * Generated resource holder with no fields, which cannot be instantiated.
 */
package com.talnero.metis;

public final class R$anim {

    private R$anim() {
    }
}
