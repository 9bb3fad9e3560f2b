package funu;

import com.talnero.entity.NaviEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home channels kept in memory, by page ("m_home", "m_subs", ...). ChannelManager guards it
 * with its lock.
 */
class ChannelCache {
    private final Map<String, List<NaviEntity>> channels = new HashMap<>();

    List<NaviEntity> getChannels(String position) {
        return channels.get(position);
    }

    /**
     * Replaces every page's list with the given map's; a null map empties the cache.
     */
    void setChannels(Map<String, List<NaviEntity>> naviMap) {
        channels.clear();
        if (naviMap != null) {
            channels.putAll(naviMap);
        }
    }

    boolean isEmpty() {
        return channels.isEmpty();
    }

    void clear() {
        channels.clear();
    }
}
