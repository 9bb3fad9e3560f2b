/*
 * Service contract for downloads. It reports its directory and its ready, running, paused and
 * available states, starts and stops the service or all given content items, handles incoming
 * intents and messages, sends items to a portal, and exposes share info and counts.
 */
package funu;

import android.content.Context;
import android.content.Intent;

import com.talnero.content.base.JsonContent;

import java.util.List;

public interface DownloadService2 extends VideoRouterBase {

    String getDownloadDir();


    void start(Context context, Intent intent, String action);


    void stop(Context context, String reason);


    void startAll(Context context, List<JsonContent> items, String reason);


    boolean isReady();


    boolean isRunning();


    boolean isPaused();


    int queryStatus(Context context, int status);

    boolean isAvailable();

    void handleIntent(Context context, Intent intent, String portal);

    void handleMessage(Context context, String message);

    void sendItems(Context context, List<JsonContent> items, String portal);

    String getShareInfo();

    int getShareCount(Context context, int source);
}
