package com.talnero.minivideo.v2.ui.header;

import com.talnero.entity.card.SZContentCard;

import funu.EndPageView;

/**
 * An EndPageView that also exposes its SZContentCard.
 */
public interface VideoCardHost extends EndPageView {
    SZContentCard getCard();
}
