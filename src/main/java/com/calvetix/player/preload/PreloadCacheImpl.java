package com.calvetix.player.preload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The preload statuses in memory, for this run of the app.
 */
public class PreloadCacheImpl implements PreloadCache {
    private final Map<String, PreloadInfo> infos = new ConcurrentHashMap<>();

    @Override
    public PreloadInfo get(String cacheKey) {
        return infos.get(cacheKey);
    }

    @Override
    public void put(String cacheKey, PreloadInfo info) {
        infos.put(cacheKey, info);
    }

    @Override
    public PreloadStatus getStatus(String cacheKey) {
        PreloadInfo info = infos.get(cacheKey);
        return info == null ? PreloadStatus.NO_EXIT : info.getStatus();
    }

    static class PreloadInfoImpl implements PreloadInfo {
        private final String url;
        private final String playerType;
        private final long position;
        private final PreloadStatus status;
        private final String extra;
        private String errorMessage;

        PreloadInfoImpl(String url, String playerType, long position, PreloadStatus status, String extra) {
            this.url = url;
            this.playerType = playerType;
            this.position = position;
            this.status = status;
            this.extra = extra;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getPlayerType() {
            return playerType;
        }

        @Override
        public long getPosition() {
            return position;
        }

        @Override
        public PreloadStatus getStatus() {
            return status;
        }

        @Override
        public String getExtra() {
            return extra;
        }

        @Override
        public String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public void setErrorMessage(String message) {
            errorMessage = message;
        }
    }
}
