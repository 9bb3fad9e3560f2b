/*
 * On click, runs the owner's action 259 for the view, then notifies the owner's click handler.
 */
package funu;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
  final ErrorView2 owner;

  ViewClickListener(ErrorView2 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.performAction(259, v);
    owner.clickHandler.onClicked();
  }
}
