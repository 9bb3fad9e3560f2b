/*
 * Click handler that parses the presenter's app intent URI, limits it to this app's own package
 * and starts it.
 */
package funu;

import android.content.Intent;
import android.view.View;

class OpenAppOnClick implements View.OnClickListener {
   final AccountPresenterImpl app;

   OpenAppOnClick(AccountPresenterImpl owner) {
      this.app = owner;
   }

   public void onClick(View v) {
      try {
         Intent intent = Intent.parseUri(AccountPresenterImpl.appIntentUri, 0);
         intent.setPackage(this.app.context.getPackageName());
         // Starting an activity from a non-activity context needs the new-task flag.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         this.app.context.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
