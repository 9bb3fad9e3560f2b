package funu;

/**
 * The portal view that PortalAdView gives ad cards of the other feeds: the ad's action bar,
 * which listens to the immersive ad.
 */
class ActionBarView2 {
}
