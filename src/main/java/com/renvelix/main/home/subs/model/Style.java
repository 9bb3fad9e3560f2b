package com.renvelix.main.home.subs.model;

/**
 * Enumeration of three style constants with no fields or methods.
 */
public enum Style {
    A, B, D
}
