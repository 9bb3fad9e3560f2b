/*
 * Size state that also tracks playback. It starts pending and not paused, and onPlayingChanged
 * clears pending and sets paused to the opposite of playing.
 */
package funu;

public final class ViewSizeState extends SizeState {
	private boolean pending = true;
	private boolean enabled = true;
	private boolean paused = false;
	private boolean ended = false;

 public ViewSizeState(int width, int height) {
 	super(width, height);
 }

 public final void onPlayingChanged(boolean playing) {
 	pending = false;
 	paused = !playing;
}

 public final boolean isPaused() {
 	return paused;
}

 public final boolean isPending() {
 	return pending;
}


 /**
  * sizeCode is inherited from SizeState.
  */
 public final int getSizeCode() {
 	return sizeCode;
}
}
