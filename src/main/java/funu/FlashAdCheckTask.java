/*
 * Marks a FlashAdStrategy as timed out and, while it is at stage 0, reports the image load result
 * to the listener.
 */
package funu;

/**
 * Flash检测准备合格的定时器
 */
class FlashAdCheckTask implements Runnable {

	final FlashAdStrategy strategy;
	final FlashAdStrategy.FlashAdCallback listener;

	FlashAdCheckTask(FlashAdStrategy strategy, FlashAdStrategy.FlashAdCallback listener) {
		this.strategy = strategy;
		this.listener = listener;
	}

	@Override
	public void run() {
		strategy.timeout = true;
		if (strategy.stage == 0) {
			// Only imageState 1 or 2 calls the listener; any other state just leaves timeout set.
			if (strategy.imageState == 1) {
				AppLogger.log("FlashAdStrategy", "check time, image load success");
				listener.onSuccess();
			} else if (strategy.imageState == 2) {
				AppLogger.log("FlashAdStrategy", "check time, image load error");

				listener.onError();
			}
		}
	}
}
