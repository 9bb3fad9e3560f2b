/*
 * Marker subclass of SZCard that LoadCardsTask uses by type to detect an account-only result.
 */
package com.renvelix.main.home.subs.model;

import com.talnero.entity.card.SZCard;

public class FollowedAccountCard extends SZCard {
}
