/*
 * Maps each InterestAction ordinal to a case number: CLICK_LIKE to 1, CANCEL_LIKE to 2, and any
 * other action keeps 0.
 */
package com.talnero.minivideo.helper;

import com.talnero.like.MediaLikeHelper;

// Lookup table used when switching over MediaLikeHelper.InterestAction
public final class LikeActionSwitchMap {
    /**
     * Sized from values().length so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$talnero$like$MediaLikeHelper$InterestAction = new int[MediaLikeHelper.InterestAction.values().length];

    static {
        $SwitchMap$com$talnero$like$MediaLikeHelper$InterestAction[MediaLikeHelper.InterestAction.CLICK_LIKE.ordinal()] = 1;
        $SwitchMap$com$talnero$like$MediaLikeHelper$InterestAction[MediaLikeHelper.InterestAction.CANCEL_LIKE.ordinal()] = 2;
    }
}
