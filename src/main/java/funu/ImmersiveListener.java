/*
 * Keeps a reference to its ActionBarView2 and overrides no callback method.
 */
package funu;

class ImmersiveListener implements com.talnero.ads.immersive.ImmersiveCallback {
    final ActionBarView2 owner;
    ImmersiveListener(ActionBarView2 actionBarView2) {
        owner = actionBarView2;
    }
}
