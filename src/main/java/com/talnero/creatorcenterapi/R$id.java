/*
 * Empty holder for view id resources, with a private constructor that blocks instances.
 */
package com.talnero.creatorcenterapi;

public final class R$id {
    private R$id() {
    }
}
