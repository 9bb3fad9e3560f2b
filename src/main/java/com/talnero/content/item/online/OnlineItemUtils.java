package com.talnero.content.item.online;

import com.talnero.content.item.VideoContent;

import funu.ContentExtra;
import funu.VideoInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item of the server (a video, a live show, a post) with the video details read from its
 * JSON: play count, duration, publish time and the play addresses by resolution.
 */
public class OnlineItemUtils extends VideoContent implements ContentExtra {
    protected final OnlineItemType itemType;
    protected final OnlineVideoInfo videoInfo;

    public OnlineItemUtils(JSONObject json) throws JSONException {
        super(json);
        OnlineItemType type = OnlineItemType.fromString(json.optString("type"));
        this.itemType = type == null ? OnlineItemType.SHORT_VIDEO : type;
        this.videoInfo = createVideoInfo(json);
        this.thumbnailUrl = json.optString("cover_url", null);
    }

    protected OnlineVideoInfo createVideoInfo(JSONObject json) throws JSONException {
        return new OnlineVideoInfo(json);
    }

    public OnlineItemType getItemType() {
        return itemType;
    }

    public OnlineVideoInfo getVideoInfo() {
        return videoInfo;
    }

    @Override
    public VideoInfo getDataSource() {
        return videoInfo;
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    public String getCoverUrl() {
        return thumbnailUrl;
    }

    /** The large poster of the video (the JSON's "poster_url"), null if it has none. */
    public String getPosterUrl() {
        return json.optString("poster_url", null);
    }

    /** The address of the video's first source, null if it has none. */
    public String getUrl() {
        return videoInfo == null || videoInfo.getSources().isEmpty() ? null : videoInfo.getSources().get(0).getUrl();
    }

    /** The video's length, 0 when unknown. */
    public long getDuration() {
        return videoInfo == null ? 0 : videoInfo.getDuration();
    }

    /** A choice of a download chooser: its id and name. */
    public interface Entry {
        String getId();

        String getName();
    }

    /** One play address of a video; as a chooser's entry, its resolution and address. */
    public static class VideoSource implements Entry {
        private final String resolution;
        private final String url;
        private final String extra;

        public VideoSource(String resolution, String url, String extra) {
            this.resolution = resolution;
            this.url = url;
            this.extra = extra;
        }

        VideoSource(JSONObject json) {
            this(json.optString("resolution"), json.optString("url"), json.optString("extra", null));
        }

        public String getResolution() {
            return resolution;
        }

        public String getUrl() {
            return url;
        }

        public String getExtra() {
            return extra;
        }

        @Override
        public String getId() {
            return resolution;
        }

        @Override
        public String getName() {
            return url;
        }
    }

    /** The video details of an item. */
    public static class OnlineVideoInfo implements VideoInfo {
        private final long viewCount;
        private final long duration;
        private final long publishTime;
        private final boolean autoPlay;
        private final String seriesName;
        private final String season;
        private final String episode;
        private final String episodeName;
        private final List<VideoSource> sources = new ArrayList<>();
        private final boolean supportDownload;
        private final boolean liked;
        private final int likeCount;
        private final String sourceUrl;

        public OnlineVideoInfo(JSONObject json) throws JSONException {
            this.supportDownload = json.optBoolean("support_download");
            this.liked = json.optBoolean("liked") || json.optInt("is_like") != 0;
            this.likeCount = json.optInt("like_count");
            this.viewCount = json.optLong("play_count", -1);
            this.duration = json.optLong("duration");
            this.publishTime = json.optLong("publish_time");
            this.autoPlay = json.optBoolean("auto_play");
            this.seriesName = json.optString("series_name");
            this.season = json.optString("season");
            this.episode = json.optString("episode");
            this.episodeName = json.optString("episode_name");
            this.sourceUrl = json.optString("source_url");
            JSONArray array = json.optJSONArray("sources");
            for (int i = 0; array != null && i < array.length(); i++) {
                sources.add(new VideoSource(array.getJSONObject(i)));
            }
            if (sources.isEmpty() && json.has("play_url")) {
                sources.add(new VideoSource(json.optString("resolution"), json.getString("play_url"), null));
            }
        }

        public long getViewCount() {
            return viewCount;
        }

        public long getDuration() {
            return duration;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        /** The series that the video is an episode of; empty for a video of no series. */
        public String getSeriesName() {
            return seriesName;
        }

        public String getSeason() {
            return season;
        }

        public String getEpisode() {
            return episode;
        }

        public String getEpisodeName() {
            return episodeName;
        }

        public boolean supportDownload() {
            return supportDownload;
        }

        /** The user's like as the server sent it (the item's own JSON keys). */
        public boolean isLiked() {
            return liked;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public List<VideoSource> getSources() {
            return Collections.unmodifiableList(sources);
        }

        @Override
        public String getSourceUrl() {
            return sourceUrl;
        }

        /** Adds a play address found later (a direct link resolved from the source page). */
        public void addSource(VideoSource source) {
            sources.add(source);
        }
    }
}
