package com.talnero.entity;

import com.talnero.entity.card.SZCard;

/**
 * A card that a staggered feed shows whole, as it is, whatever its style.
 */
public class SingleCard extends SZCard {
}
