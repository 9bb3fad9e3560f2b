/*
 * Marker for tips that hold their page's queue until the page resumes.
 */
package com.talnero.tip;

public interface DeferrableTip extends Tip {
}
