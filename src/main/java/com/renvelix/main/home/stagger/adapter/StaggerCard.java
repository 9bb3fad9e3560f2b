/*
 * Card type that adds nothing to SZCard; HeaderErrorViewHolder binds it.
 */
package com.renvelix.main.home.stagger.adapter;

import com.talnero.entity.card.SZCard;

public class StaggerCard extends SZCard {
}
