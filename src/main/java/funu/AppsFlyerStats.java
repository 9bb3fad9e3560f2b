/*
 * Sends analytics events to AppsFlyer. Each event, with its label or info map, is wrapped in a
 * named task. Called on the main thread, the task goes to TaskScheduler; on any other thread it
 * runs inline. The page, error, throwable and flush callbacks do nothing. isAllowed checks event
 * names against a static prefix list filled at class load, and stores each result in a static map
 * shared by all instances.
 */
package funu;

import android.content.Context;

import com.talnero.core.stats.PageInfo;
import com.talnero.core.stats.StatsReporter2;
import com.talnero.core.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AppsFlyerStats extends StatsReporter2 {
   /**
    * Checked in insertion order; the first prefix that starts the event name decides a match.
    */
   private static final List<String> allowedPrefixes = new ArrayList<>();
   /**
    * Results are keyed by exact event name, gaining one entry per distinct name checked.
    */
   private static HashMap<String, Boolean> allowedCache = new HashMap<>();

   public AppsFlyerStats(boolean sessionEnabled, boolean eventEnabled) {
      super(sessionEnabled, eventEnabled);
   }

   /**
    * A cached result is returned at once; otherwise the prefix scan runs once and its result is
    * stored, false included. E.g. "show_banner" matches "show_" and caches true, while
    * "Home_Other" matches nothing and caches false, so later calls skip the scan.
    */
   final boolean isAllowed(String event) {
      Boolean result = allowedCache.get(event);
      if (result != null) {
         return result;
      } else {
         Boolean allowed = this.matchesPrefix(event);
         allowedCache.put(event, allowed);
         return allowed;
      }
   }

   @Override
   public String getName() {
      return "AppsFlyer";
   }

   @Override
   public void onEvent(Context context, String event) {
      this.dispatch(new AppsFlyerEventTask(this, "AppsFlyer-Event", event, context));
   }

   @Override
   public void onEventWithLabel(Context ct, String event, String data) {
      AppsFlyerLabelEventTask task = new AppsFlyerLabelEventTask(this, "AppsFlyer-Event", event, data, ct);
      this.dispatch(task);
   }

   @Override
   public void onEventWithInfo(Context ct, String event, HashMap<String, String> data) {
      AppsFlyerEventTask2 task = new AppsFlyerEventTask2(this, "AppsFlyer-Event", event, data, ct);
      this.dispatch(task);
   }

   @Override
   public void onEventWithValue(Context ct, String event, HashMap<String, String> data, int value) {
      AppsFlyerEventTask2 task = new AppsFlyerEventTask2(this, "AppsFlyer-Event", event, data, ct);
      this.dispatch(task);
   }

   // On the main thread the task is handed to the scheduler, otherwise it runs right here.
   private void dispatch(TaskScheduler.NamedTask task) {
      if (Utils.isMainThread()) {
         TaskScheduler.submit(task);
      } else {
         task.execute();
      }

   }

   private boolean matchesPrefix(String key) {
      Iterator<String> allowedPrefix = allowedPrefixes.iterator();

      String prefix;
      // Stops with false once the prefixes run out, and with true at the first one the key starts
      // with.
      do {
         if (!allowedPrefix.hasNext()) {
            return false;
         }

         prefix = allowedPrefix.next();
      } while(!key.startsWith(prefix));

      return true;
   }

   @Override
   public void onPageStart(String pageName, PageInfo pageInfo, String extra) {
   }

   @Override
   public void onPageEnd(String pageName, PageInfo pageInfo, String extra) {
   }

   @Override
   public void onError(Context context, String error) {
   }

   @Override
   public void onThrowable(Context context, Throwable throwable) {
   }

   @Override
   public void flush() {
   }

   static {
      // Runs once at class load, so the list is full before any isAllowed call can read it.
      allowedPrefixes.add("AB_");
      allowedPrefixes.add("UF_PortalInfo");
      allowedPrefixes.add("Content_");
      allowedPrefixes.add("show_");
      allowedPrefixes.add("click_");
      allowedPrefixes.add("UF_MeAction");
      allowedPrefixes.add("Home_ChannelTabShow");
      allowedPrefixes.add("ContinueActive");
      allowedPrefixes.add("af_result");
      allowedPrefixes.add("click_follow");
      allowedPrefixes.add("click_addcomment");
      allowedPrefixes.add("click_sharevideo");
      allowedPrefixes.add("click_commentbutton");
   }
}
