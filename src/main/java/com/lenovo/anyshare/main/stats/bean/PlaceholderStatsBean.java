/*
 * Declares a public class with no fields or methods.
 */
package com.lenovo.anyshare.main.stats.bean;

public class PlaceholderStatsBean {
}
