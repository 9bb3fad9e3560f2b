/*
 * Reloads the channel list in the background, drops the channels the fragment rejects, and works
 * out which index to select and whether the first channel is built in. The callback passes these
 * to onNaviDataUpdated. Unlike NaviLoadTask, it adds no channel and enforces no minimum time.
 */
package com.talnero.maintab;

import android.text.TextUtils;

import com.talnero.entity.NaviEntity;

import funu.TaskExecutor;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

class NaviUpdateTask extends TaskExecutor.AsyncTaskBase {

    final BaseMainTabFragment fragment;
    final AtomicReference selectedIdRef;

    NaviUpdateTask(BaseMainTabFragment fragment, AtomicReference selectedId) {
        this.fragment = fragment;
        this.selectedIdRef = selectedId;
    }

    List<NaviEntity> channels;
    /**
     * Stays 0 when no channel id matches the selected id.
     */
    int selectedIndex;
    /**
     * Stays true when the list is null or empty, because execute returns before reading any
     * channel.
     */
    boolean firstIsBuiltIn = true;

    @Override
    public void callback(Exception e) {
        fragment.onNaviDataUpdated(channels, selectedIndex, firstIsBuiltIn);
    }

    @Override
    public void execute() throws Exception {

        channels = fragment.loadChannelList();

        if (channels != null && !channels.isEmpty()) {

            Iterator<NaviEntity> nit = channels.iterator();
            while (nit.hasNext()) {

                NaviEntity naviEntity = nit.next();
                if (fragment.needRemoveChannel(naviEntity)) {

                    // Clearing the shared id sends the code to the else branch below, so the
                    // selection falls back to index 0.
                    if (selectedIdRef.get() != null && ((String) selectedIdRef.get()).equals(naviEntity.getId())) {
                        selectedIdRef.set(null);
                    }
                    nit.remove();
                }
            }
        }

        if (channels == null || channels.isEmpty()) {
            return;
        }

        if (selectedIdRef.get() != null) {

            String id = (String) selectedIdRef.get();
            int index = 0;
            for (NaviEntity entity : channels) {
                // Only index 0 sets firstIsBuiltIn, and a match there still records it before the
                // break.
                if (index == 0) {
                    firstIsBuiltIn = entity.isBuildIn();
                }

                // Prefix match, first hit wins: a selected id "music" matches a channel id
                // "music_pop".
                if (!TextUtils.isEmpty(entity.getId()) && entity.getId().startsWith(id)) {
                    selectedIndex = index;
                    break;
                }
                index++;
            }

        } else {
            // With no selection the index stays 0, so only the first channel's built-in flag is
            // read.
            firstIsBuiltIn = channels.get(0).isBuildIn();
        }
    }
}
