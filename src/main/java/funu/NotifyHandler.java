/*
 * Contract for a handler of command messages and notifications: it receives messages and their
 * results, reports events at several levels of detail, shows notifications and counts, handles
 * intents, clears everything and exposes enable and availability checks. No behavior is defined
 * here, and the unnamed boolean flags on the report methods take their meaning from each
 * implementation.
 */
package funu;

import android.content.Context;
import android.content.Intent;

import com.talnero.ccm.base.AvailabilityFilter;
import com.talnero.ccm.base.DisplayInfos;
import com.talnero.ccm.handler.CommandHandler;
import com.talnero.ccm.msg.CommandMessage;

public interface NotifyHandler {

	public void onMessage(CommandMessage commandmessage);
	public void onMessageResult(CommandMessage commandmessage, boolean flag, final CommandHandler.ResultCallback resultCallback);
	public void reportEvent(String type, String cmd, String extra);
	public void reportEventWithDuration(final String type, final String itemId, final String extra, long duration);
	public void reportEventDetailed(final String actionType, final String itemId, final String stage, final String extra, long duration, boolean flag, boolean flag1);
	public void reportFullEvent(final String actionType, final String itemId, final String stage, final String payload, long duration, boolean flag, boolean flag1, boolean flag2, boolean flag3);
	public boolean isEnabled(Context context);
	public void showNotification(Context context, DisplayInfos.NotifyInfo notifyInfo, boolean flag);
	public void showCount(Context context, int i);
	public void handleIntent(Intent intent);
	public void clearAll();
	public boolean applyFlag(boolean enabled);
	public boolean matches(AvailabilityFilter availabilityFilter);
}
