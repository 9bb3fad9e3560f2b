/*
 * Switches the panel's primary and secondary views around a show or hide animation, and clears the
 * panel's animating flag when the animation ends.
 */
package funu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ToggleAnimationListener extends AnimatorListenerAdapter {
  final OverlayView panel;
  final boolean visible;

  ToggleAnimationListener(OverlayView panel, boolean visible) {
    this.panel = panel;
    this.visible = visible;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    // When showing, the primary view is revealed before playback so it is visible while animating.
    if (visible) {
      panel.primaryView.setVisibility(View.VISIBLE);
      panel.secondaryView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // When hiding, the change waits for the end so the primary view stays visible throughout.
    if (!visible) {
      panel.primaryView.setVisibility(View.GONE);
      panel.secondaryView.setVisibility(panel.shouldShowSecondary() ? View.VISIBLE : View.GONE);
    }
    // Reset in both directions, so the panel accepts the next toggle.
    panel.animating = false;
  }
}
