package com.talnero.core.lang;

/**
 * Text checks under their other name; CountFormatter has them.
 */
public class StringUtils extends CountFormatter {
}
