/*
 * An ImmersiveCallback that keeps a reference to an AsyncLoader.
 */
package funu;

import com.talnero.ads.immersive.ImmersiveCallback;

class ImmersiveEventAdapter implements ImmersiveCallback {
    final AsyncLoader loader;

    ImmersiveEventAdapter(AsyncLoader loader) {
        this.loader = loader;
    }
}
