/*
 * Runs a command carrying an intent URI: code 1 starts an activity, 2 sends a broadcast and 3
 * starts a service. Each case parses the URI with parseIntent, and any thrown exception is logged
 * and turned into false.
 */
package funu;

import android.content.Context;
import android.content.Intent;

import com.talnero.core.Logger;
import com.talnero.core.lang.CountFormatter;

import java.net.URISyntaxException;

public class IntentEventExecutor implements EventExecutor {

  private final String eventName;

  public IntentEventExecutor() {
    eventName = "InterExecutorEvent";
  }

  @Override
  public boolean execute(Context context, String p, int command, String params, boolean supportADR) {
    return execute(context, p, command, params, supportADR, null);
  }

  @Override
  public boolean execute(Context context, String p, int command, String params, boolean supportADR, String packageName) {
    try {
      switch (command) {
        // start an activity
        case 1:
          if (CountFormatter.isNotEmpty(params)) {
            Intent intent = parseIntent(params);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
          }
          break;
        // send a broadcast
        case 2: {
          if (CountFormatter.isNotEmpty(params)) {
            Intent intent = parseIntent(params);
            context.sendBroadcast(intent);
            return true;
          }
        }
        break;
        // start a service
        case 3:
          if (CountFormatter.isNotEmpty(params)) {
            Intent intent = parseIntent(params);
            context.startService(intent);
            return true;
          }
          break;
      }
    } catch (Exception e) {
      Logger.debug(eventName, "execute event execption: " + e.toString());
    }
    return false;
  }

  private static Intent parseIntent(String uri) throws URISyntaxException {
    Intent intent = Intent.parseUri(uri, 0);
    // Clearing the selector and the four URI grant flags keeps the parsed intent from routing
    // through a selector or passing read, write, persistable or prefix URI grants to its target.
    intent.setSelector(null);
    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
    return intent;
  }
}
