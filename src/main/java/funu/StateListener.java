/*
 * Dispatches the owner's pending state when progress reaches state 4, and ignores every other
 * state.
 */
package funu;

class StateListener implements ProgressListener {
  final AsyncLoader owner;

  StateListener(AsyncLoader owner) {
    this.owner = owner;
  }

  @Override
  public void onStateChanged(int newState) {
    if (newState == 4) {
      owner.dispatch(owner.pendingState);
    }
  }
}
