/*
 * Forwards web resource interception events for the owner's page. When the owner has an activity
 * config, it either hands the event to the owner's intercept reporter or, if the config opts out,
 * sends a "WebView_Intercept_Resource" stats event. With no config the event is dropped.
 */
package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

class ResourceInterceptListener implements Resources2.ResourceListener {
  final BaseActivityHelper owner;

  ResourceInterceptListener(BaseActivityHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onResourceIntercepted(String pageId, String method, String frame, String url) {
    if (owner.activityConfig != null) {
      if (owner.activityConfig.useInterceptReporter()) {
        // Reporter failures are printed and swallowed so interception handling continues.
        try {
          owner.getInterceptReporter().report(owner.activityConfig.getPageLoadId(), pageId, method, frame, url);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        statsResIntercept(owner.activityConfig.getPageLoadId(), pageId, method, frame, url);
      }
    }
  }

  private void statsResIntercept(
      String pageLoadId, String pageId, String method, String frame, String url) {
    StatsReporter.reportEvent(
        AppContext.getContext(),
        "WebView_Intercept_Resource",
        InterceptStats.buildParams(pageLoadId, pageId, method, frame, url));
  }
}
