package com.talnero.entity.card;

/**
 * The rank badge of a video among the top three of a list.
 */
public enum TopXStyle {
    TOP_1, TOP_2, TOP_3
}
