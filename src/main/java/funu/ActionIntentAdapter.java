/*
 * Sets an outgoing intent's action to the tag of the wrapped navigation request, then returns
 * false without starting anything itself.
 */
package funu;

import android.content.ActivityNotFoundException;
import android.content.Intent;

final class ActionIntentAdapter implements IntentInterceptor {
   final NavigationRequest actionProvider;

   ActionIntentAdapter(NavigationRequest actionProvider) {
      this.actionProvider = actionProvider;
   }

   @Override
   public boolean intercept(LoadRequest controller, Intent intent) throws ActivityNotFoundException, SecurityException {
      // Replaces any action already on the intent.
      intent.setAction(this.actionProvider.getTag());
      return false;
   }
}
