/*
 * Callback that receives a map from timing names to long values in one call.
 */
package funu;

import java.util.Map;

public interface TimingCallback {
  void onTimings(Map<String, Long> timings);
}
