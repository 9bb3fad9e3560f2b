/*
 * Holds its AdActionHost2 as an ImmersiveCallback and declares no methods of its own.
 */
package funu;

class ImmersiveOwnerListener implements com.talnero.ads.immersive.ImmersiveCallback {
    final AdActionHost2 owner;

    ImmersiveOwnerListener(AdActionHost2 owner) {
        this.owner = owner;
    }
}
