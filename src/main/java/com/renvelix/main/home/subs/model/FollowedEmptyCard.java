package com.renvelix.main.home.subs.model;

import com.talnero.entity.card.SZCard;

/**
 * Stands below the followed accounts when the followed feed has no video or post to show, so the
 * list shows its empty state.
 */
public class FollowedEmptyCard extends SZCard {
}
