/*
 * Implements ImmersiveCallback, holding the ImmersiveHost it was built with.
 */
package funu;

import com.talnero.ads.immersive.ImmersiveCallback;

/**
 * 沉浸式回调，持有宿主的引用
 *
 */
class ImmersiveAdapter implements ImmersiveCallback {

	final ImmersiveHost wrapped;

	ImmersiveAdapter(ImmersiveHost wrapped) {
		this.wrapped = wrapped;
	}
}
