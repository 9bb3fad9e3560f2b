package funu;

/**
 * The portal view that PortalAdView gives an ad card on the nested home feed and on the detail
 * page's recommend list: the card's clicks go to its ad, and it listens to the immersive ad.
 */
class AdActionHost2 {
}
