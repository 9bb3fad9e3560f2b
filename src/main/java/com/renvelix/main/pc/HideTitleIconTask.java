/*
 * Runnable that hides the author icon in the title of the owner's fragment.
 */
package com.renvelix.main.pc;

final class HideTitleIconTask implements Runnable {
  final LogoutListenerImpl owner;

  HideTitleIconTask(LogoutListenerImpl owner) {
    this.owner = owner;
  }

  @Override public final void run() {
    owner.fragment.hideTitleAuthorIcon();
  }
}
