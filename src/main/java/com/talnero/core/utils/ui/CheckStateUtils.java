package com.talnero.core.utils.ui;

/**
 * The checked state of a content item under its other name; SelectionUtils keeps it.
 */
public class CheckStateUtils extends SelectionUtils {
}
