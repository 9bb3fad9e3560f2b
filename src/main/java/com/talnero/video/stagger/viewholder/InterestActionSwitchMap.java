/*
 * Maps MediaLikeHelper.InterestAction ordinals to case numbers: CLICK_LIKE to 1, CANCEL_LIKE to 2,
 * and any other constant to the array default 0.
 */
package com.talnero.video.stagger.viewholder;

import com.talnero.like.MediaLikeHelper;

// Maps InterestAction ordinals to switch case indices
class InterestActionSwitchMap {
    static final int[] $SwitchMap$com$talnero$like$MediaLikeHelper$InterestAction = new int[MediaLikeHelper.InterestAction.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant does not skip
        // the other entry.
        try {
            $SwitchMap$com$talnero$like$MediaLikeHelper$InterestAction[MediaLikeHelper.InterestAction.CLICK_LIKE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$talnero$like$MediaLikeHelper$InterestAction[MediaLikeHelper.InterestAction.CANCEL_LIKE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
