/*
 * Runnable that saves the place's district under "key_location_district" in the app settings.
 */
package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.location.bean.Place;

final class SaveDistrictTask implements Runnable {
   final Place place;

   SaveDistrictTask(Place place) {
      this.place = place;
   }

   public void run() {
      (new Settings(AppContext.get())).set("key_location_district", this.place.getDistrict());
   }
}
