package funu;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

class AppsFlyerEventTask2 extends TaskScheduler.NamedTask {
   final AppsFlyerStats owner;
   final String eventName;
   final HashMap eventParams;
   final Context context;

   AppsFlyerEventTask2(AppsFlyerStats owner, String taskName, String eventName, HashMap eventParams, Context context) {
      super(taskName);
      this.owner = owner;
      this.eventName = eventName;
      this.eventParams = eventParams;
      this.context = context;
   }

   @Override
   public void execute() {
      // Events the owner does not allow are dropped. Null values are left out, and LinkedHashMap
      // keeps eventParams' iteration order.
      if (this.owner.isAllowed(this.eventName)) {
         Map params = new LinkedHashMap();
         Iterator iterator = this.eventParams.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            String key = (String)entry.getKey();
            // Values must be Strings; any other type throws a ClassCastException here.
            Object value = (String)entry.getValue();
            if (value != null) {
               params.put(key, value);
            }
         }

         AppsFlyerLib.getInstance().logEvent(this.context, this.eventName, params);
      }
   }
}
