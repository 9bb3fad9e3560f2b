/*
 * Loads the navigation channel list in the background, drops the channels the fragment rejects,
 * and makes sure a channel with id "m_home" is present, adding one through addPopularChannel if
 * not. The callback then hands the list and the possibly cleared selected id to
 * onNaviDataResponse.
 */
package com.talnero.maintab;

import com.talnero.entity.NaviEntity;

import funu.TaskExecutor;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

class NaviLoadTask extends TaskExecutor.AsyncTaskBase {

    final BaseMainTabFragment fragment;
    /**
     * Shared with the caller; it is set to null when the selected channel is removed, so the
     * response never names a dropped channel.
     */
    final AtomicReference selectedIdRef;
    final boolean enforceMinDelay;

    NaviLoadTask(BaseMainTabFragment fragment, AtomicReference selectedId, boolean enforceMinDelay) {
        this.fragment = fragment;
        this.selectedIdRef = selectedId;
        this.enforceMinDelay = enforceMinDelay;
    }

    List<NaviEntity> channels;

    @Override
    public void callback(Exception e) {
        fragment.onNaviDataResponse(channels, (String) selectedIdRef.get(), false);
    }

    // Minimum time the load should take when enforceMinDelay is set
    private static final long MIN_DELAY = 300;
    @Override
    public void execute() throws Exception {

        long timestamp = System.currentTimeMillis();
        fragment.onBeforeNaviLoad();

        channels = fragment.loadChannelList();
        if (channels != null && !channels.isEmpty()) {

            // Set as soon as "m_home" is seen, even if that same channel is removed further down.
            boolean popular = false;
            Iterator<NaviEntity> nit = channels.iterator();
            while (nit.hasNext()) {

                NaviEntity naviEntity = nit.next();
                if (!popular && naviEntity.getId().equals("m_home")) {
                    popular = true;
                }

                if (fragment.needRemoveChannel(naviEntity)) {

                    if (selectedIdRef.get() != null && ((String) selectedIdRef.get()).equals(naviEntity.getId())) {
                        selectedIdRef.set(null);
                    }
                    // Iterator.remove edits the list in place without a
                    // ConcurrentModificationException.
                    nit.remove();
                }
            }
            if (!popular) {
                fragment.addPopularChannel(channels);
            }
        }

        // Example: the load took 120 ms, so with enforceMinDelay the thread sleeps 180 ms to reach
        // 300 ms; a load of 300 ms or more adds no wait.
        long delta = System.currentTimeMillis() - timestamp;
        if (enforceMinDelay && delta < MIN_DELAY) {
            Thread.sleep(MIN_DELAY - delta);
        }
    }
}
