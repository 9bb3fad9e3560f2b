/*
 * On click, tells the owner's controller that it was closed, and does nothing when no controller
 * is set.
 */
package funu;

import android.view.View;

class ClickHandler implements View.OnClickListener {
  final AdVideoMediaView owner;

  ClickHandler(AdVideoMediaView owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    if (owner.controller != null) {
      owner.controller.onClosed();
    }
  }
}
