/*
 * Holds what the player knows about one video: identity, display text, request details such as
 * cookie, headers, referer and user agent, playback flags, download and cache state, and a list of
 * alternative streams. Most members are plain accessors. The logic lives in getUrl, which falls
 * back from the explicit url to the stream named like this source; in equals, which compares by
 * source id; and in the result pair that hasPrimaryStream and getPrimaryMessage read after
 * setResult. VideoResolver passes instances to a resolve task, and its callback reports resolved
 * or failed sources.
 */
package com.talnero.siplayer.source;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.talnero.entity.item.info.FormatInfo;

import java.util.List;

/**
 * Extends BaseSource, whose name is the key getUrl uses to pick a stream. The separate label,
 * title, displayName and alias fields take no part in that lookup.
 */
public class VideoSource extends BaseSource {
    private String alias;
    private String author;
    private String[] urls;
    private boolean downloaded;
    private String source;
    private String category;
    /**
     * Request-related strings such as cookie, referer, userAgent and headers are stored verbatim.
     * Nothing in this class parses, merges or validates them, and headers is a single string
     * rather than a map.
     */
    private String cookie;
    private int bitrate;
    private String version;
    private String provider;
    private String overrideUrl;
    private String displayName;
    private long fileSize;
    private String title;
    private int height;
    private boolean visible;
    private boolean hidden;
    private boolean encrypted;
    private String token;
    private String etag;
    private String checksum;
    private long lastModified;
    private String subtitleUrl;
    private String publisher;
    private String genre;
    /**
     * Boxed Long, so null means never set, unlike the primitive long fields that default to 0.
     * Unboxing a null returned by getTimestamp throws NullPointerException.
     */
    private Long timestamp;
    private boolean muted;
    private boolean looping;
    /**
     * Assigned only by setStreams, and only with a non-empty list, so it is either null or was
     * non-empty when stored. It is kept by reference, and its elements may still be null, which
     * getUrl skips.
     */
    private List<Stream> streams;
    private boolean selected;
    private boolean fullscreen;
    /**
     * Backing field for getSourceId and setSourceId, and the only key equals uses; it is distinct
     * from the inherited name.
     */
    private String id;
    private boolean trusted;
    private String album;
    private boolean autoPlay;
    private String poster;
    private boolean paused;
    private String playlist;
    /**
     * Null until setState is called; NORMAL and DELETED are the only VideoState values.
     */
    private VideoState state;
    private String cachePath;
    private boolean live;
    private long lastPlayed;
    /**
     * SourceOptions has no setters, so changing an option means building a new instance and
     * calling setOptions.
     */
    private SourceOptions options;
    private boolean playable;
    private boolean starred;
    private float speed;
    private String label;
    private String subtitle;
    /**
     * Null until setDownloadState is called, and a null here is distinct from DownloadState.NONE.
     */
    private DownloadState downloadState;
    private String description;
    private boolean enabled;
    private String shareUrl;
    private String playlistName;
    private String path;
    private long seenAt;
    private boolean checked;
    private int width;
    private String referer;
    /**
     * width, height, resolution and bitrate are plain ints defaulting to 0, and nothing here
     * derives one from another.
     */
    private int resolution;
    /**
     * The explicit URL that getUrl checks first; an empty string counts as unset and triggers the
     * stream lookup.
     */
    private String url;
    private boolean prepared;
    private boolean hasError;
    private long duration;
    private boolean complete;
    private String userAgent;
    private String md5;
    private String headers;
    private boolean loaded;
    private String cover;
    private String mimeType;
    private String extension;
    private List<FormatInfo> formats;
    private String tag;
    /**
     * Written only by setResult, which builds a fresh pair whose boxed success flag is never null;
     * null until then.
     */
    private Pair<Boolean, String> result;
    /**
     * Read by joinedTags and stored by reference, so later edits to the caller's array show up in
     * the joined string.
     */
    private String[] tags;

    private int sourceIndex = 0;

    /**
     * Fixed at construction: the sole constructor requires it and no setter exists.
     */
    private int type;

    /**
     * The base name starts null, so until setName is called getUrl matches only streams whose own
     * name is also null.
     */
    public VideoSource(int type) {
        super(null);
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getReferer() {
        return referer;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public float getSpeed() {
        return speed;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    // Without an explicit URL, use the URL of the stream named like this source.
    public String getUrl() {
        // TextUtils.isEmpty treats null and the empty string alike, so either one falls through to
        // the stream search.
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        List<Stream> streams = getStreams();
        if (streams != null && !streams.isEmpty()) {
            // The first stream whose name equals this source's name wins, and TextUtils.equals
            // treats two nulls as equal. Example: with url unset, name hd, and streams named sd
            // (url u1) and hd (url u2), the result is u2. If no stream name matches, the result is
            // null even though streams exist.
            for (Stream stream : streams) {
                if (stream != null && TextUtils.equals(stream.getName(), getName())) {
                    return stream.getUrl();
                }
            }
        }
        return null;
    }

    /**
     * Writes the id field that equals compares; there is no separate sourceId field.
     */
    public void setSourceId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public int getHeight() {
        return height;
    }

    public String getCookie() {
        return cookie;
    }

    public String getGenre() {
        return genre;
    }

    public String getCachePath() {
        return cachePath;
    }

    public int getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public String getVersion() {
        return version;
    }

    public SourceOptions getOptions() {
        return options;
    }

    public int getResolution() {
        return resolution;
    }

    public String getSourceId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getWidth() {
        return width;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Only forwards to the base hook, whose body is empty.
     */
    @Override
    public void onRelease() {
        super.onRelease();
    }

    public boolean isMuted() {
        return muted;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    /**
     * Reads the success half of the pair stored by setResult. Before any setResult call it reports
     * false, so a false return alone cannot tell a failed result from no result.
     */
    public boolean hasPrimaryStream() {
        Pair<Boolean, String> result = this.result;
        if (result != null) {
            return result.first.booleanValue();
        }
        return false;
    }

    public String getPoster() {
        return poster;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        // Two separately built sources sharing id x are equal even if their type, url and streams
        // differ. The identity check keeps an object equal to itself whatever its id.
        if (o instanceof VideoSource) {
            // A null id on either side compares unequal to any other source.
            return o == this || id != null && id.equals(((VideoSource) o).getSourceId());
        }
        return false;
    }

    public void setPlaylist(String playlist) {
        this.playlist = playlist;
    }

    public boolean isLooping() {
        return looping;
    }

    /** Whether the last play of this source failed. */
    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public boolean isPlayable() {
        return playable;
    }

    public String getPlaylist() {
        return playlist;
    }

    public boolean isTrusted() {
        return trusted;
    }

    public List<Stream> getStreams() {
        return streams;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public boolean isLive() {
        return live;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    /** isSelected under the getter name that gives Kotlin callers the selected property. */
    public boolean getSelected() {
        return selected;
    }

    public String getAlbum() {
        return album;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public String getHeaders() {
        return headers;
    }

    /**
     * Joins with underscores, so tags a, b and c give a_b_c. A null or empty array gives null,
     * never an empty string.
     */
    public String joinedTags() {
        String[] tags = getTags();
        return tags != null && tags.length > 0
                ? TextUtils.join("_", tags) : null;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // Puts each stream on its own line, with a trailing newline after the last. Stream
        // inherits BaseSource.toString, so streams hd and sd print as source: hd and source: sd,
        // each followed by a line break. With no streams the result is data empty.
        if (streams != null && !streams.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Stream stream : streams) {
                builder.append(stream).append("\n");
            }
            return builder.toString();
        }
        return "data empty";
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAlias() {
        return alias;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getExtension() {
        return extension;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLastPlayed() {
        return lastPlayed;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setLastPlayed(long lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public String[] getTags() {
        return tags;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setTrusted(boolean trusted) {
        this.trusted = trusted;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCategory() {
        return category;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getTag() {
        return tag;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSource() {
        return source;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public String getEtag() {
        return etag;
    }

    public void setOverrideUrl(String overrideUrl) {
        this.overrideUrl = overrideUrl;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String[] getUrls() {
        return urls;
    }

    public String getProvider() {
        return provider;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * Returns the message half of the setResult pair, which is null if setResult was given null.
     * Before any setResult call it returns an empty string rather than null.
     */
    public String getPrimaryMessage() {
        Pair<Boolean, String> result = this.result;
        if (result != null) {
            return result.second;
        }
        return "";
    }

    public void setState(VideoState state) {
        this.state = state;
    }

    public void setSeenAt(long seenAt) {
        this.seenAt = seenAt;
    }

    public String getCover() {
        return cover;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * Null or empty input is ignored and the previous list kept, so this method can replace
     * streams but never clear them. A non-empty list is stored by reference and logged through its
     * toString.
     */
    public void setStreams(List<Stream> streams) {
        if (streams != null && !streams.isEmpty()) {
            this.streams = streams;
            Log.d("VideoSource", streams.toString());
        }
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setOptions(SourceOptions options) {
        this.options = options;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Boxes success into the pair, so hasPrimaryStream can unbox result.first without a null
     * check; each call replaces the previous result.
     */
    public void setResult(boolean success, String message) {
        this.result = new Pair<>(success, message);
    }

    public void setFormats(List<FormatInfo> formats) {
        this.formats = formats;
    }

    /**
     * One named alternative within a VideoSource. Its name, inherited from BaseSource, is what
     * getUrl compares against the parent source's name. It has no toString of its own, so
     * VideoSource.toString prints each stream as source: followed by its name.
     */
    public static class Stream extends BaseSource {
        private String url;
        private String codec;
        private String providerName;
        private String mimeType;
        private String label;
        private String quality;
        private long size;
        /**
         * False until setSupported(true) is called.
         */
        private boolean supported;

        public Stream(String name) {
            super(name);
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setCodec(String codec) {
            this.codec = codec;
        }

        /**
         * Returns this so a stream can be created and given its URL in one expression, as in new
         * Stream("hd").setUrl(u). The other setters here return void.
         */
        public Stream setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getProviderName() {
            return providerName;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public void setSupported(boolean supported) {
            this.supported = supported;
        }

        public String getCodec() {
            return codec;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setProviderName(String providerName) {
            this.providerName = providerName;
        }

        public boolean isSupported() {
            return supported;
        }
    }

    /**
     * Values stored in downloadState, a field that starts as null rather than NONE.
     */
    public static enum DownloadState {
        NONE, LOADING, LOADED
    }
}
