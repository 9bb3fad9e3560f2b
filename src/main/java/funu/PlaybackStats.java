/*
 * Holds descriptive and timing values for one played item, written and read through plain
 * accessors with no logic between them. Nothing is computed here: a getter returns what its setter
 * last stored, or the field's initial value when there is no such call. Most long timing fields
 * start at -1, so a reader can tell a value that was never set from a recorded 0. Fields without
 * an initializer start at 0, false or null.
 */
package funu;

import com.talnero.core.net.Ping;
import com.talnero.siplayer.source.SourceOptions;

import java.util.ArrayList;
import java.util.List;

public class PlaybackStats {
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * Null until setItemId, declared above the fields, stores a value.
     */
    private String itemId;
    private String region;
    private String sectionId;
    private String sectionTitle;
    private String entryPoint;
    private String categoryId;
    private String pageUrl;
    private String cardType;
    private String traceId;
    private String sourceName;
    /**
     * Starts false, while firstPlay below is the one flag that starts true.
     */
    private boolean autoPlay;
    private boolean firstPlay = true;
    private boolean live = false;
    private boolean hidden = false;
    private boolean skipped = false;
    private boolean looping = false;
    private boolean fullscreen = false;
    /**
     * Starts at 0; setRetryCount replaces the count rather than adding to it.
     */
    private int retryCount = 0;
    private int pageIndex;
    private String sessionId;
    private String fileUrl;
    private String dataSource = null;
    private String errorMessage = null;
    private boolean dirty = false;
    /**
     * These timing fields start at -1, which differs from any recorded time of 0 or more; only
     * their setters change them.
     */
    private long startTime = -1;
    private long endTime = -1;
    private long pauseTime = -1;
    /**
     * Starts at 0, unlike the -1 timing fields around it, so getDuration gives 0 before
     * setDuration.
     */
    private long duration = 0;
    private long watchTime = 0;
    private long firstFrameTime = -1;
    private long loadStart = -1;
    private long lastPosition = -1;
    private long loadEnd = -1;
    private long stallTime = -1;
    private long stopTime = -1;
    private long loadDuration = -1;
    private long prepareTime = -1;
    private long seekTime = -1;
    private long renderTime = -1;
    private long sampleTime = -1;
    private long switchTime = -1;
    private long bufferStart = -1;
    private long networkTime = -1;
    private long decodeTime = -1;
    private long idleTime = -1;
    private long startPosition = -1;
    private long bufferDuration = -1;
    private long playDuration = -1;
    /**
     * Null until a ping result is stored.
     */
    private Ping.Result networkStatus = null;
    private int position = 0;
    private String logId;
    /**
     * Starts at 0, so getLoadTime gives 0 before setLoadTime.
     */
    private long loadTime = 0;
    private boolean preloaded = false;
    private String videoId;
    private String creatorId;
    private String playlistId;
    private String albumId;
    private String ownerName;
    private String genre;
    private String category;
    private String description;
    private int bitrate;
    private String title;
    private String tagline;
    private String thumbnail;
    private String quality;
    private String scene;
    private String coverUrl;
    /**
     * Holds the list reference passed to setTags.
     */
    private List<String> tags;
    private String author;
    private String url;
    private String subtitle;
    private String mimeType;
    private String language;
    private String channelName;
    private boolean downloaded = false;
    private boolean completed = false;
    private boolean paused = false;
    private boolean ended = false;
    private int errorCode = 0;
    private String tag;
    private String extraInfo;
    private String shareUrl;
    private long elapsedTime;
    private long startTimestamp;
    /**
     * Starts at -1 like the other timing fields.
     */
    private long lastUpdate = -1L;
    private long createTime;
    /**
     * Created empty once for each object and never replaced; getTimestamps hands out this same
     * list.
     */
    private List<Long> timestamps = new ArrayList<>();
    /**
     * Null until setPlayerSource stores the player's source options.
     */
    private SourceOptions playerSource;
    private String referrerId;
    private String nextPageToken;
    private boolean cached;

    public String getChannelName() {
        return channelName;
    }

    public void setCardType(String type) {
        cardType = type;
    }

    public void setThumbnail(String thumb) {
        thumbnail = thumb;
    }

    public String getItemId() {
        return itemId;
    }

    public void setSectionTitle(String title) {
        sectionTitle = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public SourceOptions getPlayerSource() {
        return playerSource;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Gives -1 until setLoadDuration stores a value.
     */
    public long getLoadDuration() {
        return loadDuration;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isLive() {
        return live;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Gives the same list object passed to setTags, or null before that call.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Stores into coverUrl, which this class has no getter for.
     */
    public void setCoverUrl(String coverUrl2) {
        this.coverUrl = coverUrl2;
    }

    public String getUrl() {
        return url;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setUrl(String url2) {
        this.url = url2;
    }

    public void setFullscreen(boolean isFull) {
        this.fullscreen = isFull;
    }

    public void setCreateTime(long time) {
        this.createTime = time;
    }

    public void setEnded(boolean isEnded) {
        this.ended = isEnded;
    }

    public void setErrorMessage(String message) {
        this.errorMessage = message;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Stores the type into the mimeType field; no field here is named after media type.
     */
    public void setMediaType(String type) {
        this.mimeType = type;
    }

    public String getScene() {
        return scene;
    }

    public void setEntryPoint(String entryPoint) {
        this.entryPoint = entryPoint;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setOwnerName(String name) {
        this.ownerName = name;
    }

    public String getAlbumId() {
        return this.albumId;
    }

    public void setGenre(String genre2) {
        this.genre = genre2;
    }

    public void setVideoId(String id) {
        this.videoId = id;
    }

    public void setCreatorId(String id) {
        this.creatorId = id;
    }

    public String getGenre() {
        return this.genre;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public String getCreatorId() {
        return this.creatorId;
    }

    /**
     * Gives 0 before setDuration, not -1.
     */
    public long getDuration() {
        return duration;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setExtraInfo(String info) {
        this.extraInfo = info;
    }

    public String getCategory() {
        return this.category;
    }

    /**
     * Gives 0 until setRetryCount stores a count.
     */
    public int getRetryCount() {
        return retryCount;
    }

    public void setNextPageToken(String token) {
        this.nextPageToken = token;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Gives 0 before setLoadTime.
     */
    public long getLoadTime() {
        return loadTime;
    }

    public String getCardType() {
        return this.cardType;
    }

    public void setLogId(String logId2) {
        this.logId = logId2;
    }

    public void setSubtitle(String subtitle2) {
        this.subtitle = subtitle2;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }

    public void setStartTimestamp(long startTimeStamp) {
        this.startTimestamp = startTimeStamp;
    }

    /**
     * Gives 0 before setPageIndex, since pageIndex has no initializer.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    public void setHidden(boolean isHidden) {
        this.hidden = isHidden;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setDuration(long duration2) {
        this.duration = duration2;
    }

    public void setLooping(boolean looping2) {
        this.looping = looping2;
    }

    public void setTraceId(String traceId2) {
        this.traceId = traceId2;
    }

    public void setLive(boolean isLive) {
        this.live = isLive;
    }

    public void setDataSource(String dataSource2) {
        this.dataSource = dataSource2;
    }

    /**
     * Overwrites the -1 initial value of bufferStart.
     */
    public void setBufferStart(long bufferStart2) {
        this.bufferStart = bufferStart2;
    }

    public void setSessionId(String sessionId2) {
        this.sessionId = sessionId2;
    }

    /**
     * Gives -1 until setBufferDuration stores a value.
     */
    public long getBufferDuration() {
        return bufferDuration;
    }

    public void setScene(String scene2) {
        this.scene = scene2;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public int getBitrate() {
        return bitrate;
    }

    /**
     * Gives -1 until setStartPosition stores a value.
     */
    public long getStartPosition() {
        return startPosition;
    }

    public String getPlaylistId() {
        return this.playlistId;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    /**
     * Gives -1 until setPlayDuration stores a value.
     */
    public long getPlayDuration() {
        return playDuration;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setShareUrl(String url2) {
        this.shareUrl = url2;
    }

    public void setChannelName(String name) {
        this.channelName = name;
    }

    public void setCategory(String category2) {
        this.category = category2;
    }

    /**
     * Stores the reference itself, so later changes to the caller's list show through getTags.
     */
    public void setTags(List<String> tags2) {
        this.tags = tags2;
    }

    public void setTagline(String tagline2) {
        this.tagline = tagline2;
    }

    public void setPaused(boolean isPaused) {
        this.paused = isPaused;
    }

    public void setReferrerId(String referrerId2) {
        this.referrerId = referrerId2;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setAutoPlay(boolean autoPlay2) {
        this.autoPlay = autoPlay2;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setLoadTime(long loadTime2) {
        this.loadTime = loadTime2;
    }

    /**
     * Returns the internal list itself, so entries callers add are kept on this object.
     */
    public List<Long> getTimestamps() {
        return timestamps;
    }

    public void setLoadDuration(long loadDuration2) {
        this.loadDuration = loadDuration2;
    }

    public String getAuthor() {
        return author;
    }

    public void setSampleTime(long sampleTime2) {
        this.sampleTime = sampleTime2;
    }

    public void setPageIndex(int index) {
        this.pageIndex = index;
    }

    public void setDownloaded(boolean isDownloaded) {
        this.downloaded = isDownloaded;
    }

    /**
     * Replaces the count; callers must pass the new total.
     */
    public void setRetryCount(int count) {
        retryCount = count;
    }

    public void setElapsedTime(long time) {
        this.elapsedTime = time;
    }

    public void setPlayDuration(long duration2) {
        this.playDuration = duration2;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Overwrites the -1 initial value of lastPosition.
     */
    public void setLastPosition(long lastPosition2) {
        this.lastPosition = lastPosition2;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setRegion(String region2) {
        this.region = region2;
    }

    public String getLanguage() {
        return language;
    }

    public void setPlayerSource(SourceOptions playerSource2) {
        this.playerSource = playerSource2;
    }

    public void setBitrate(int bitrate2) {
        this.bitrate = bitrate2;
    }

    /**
     * The time passed in is stored as startPosition, which getStartPosition returns.
     */
    public void setStartPosition(long time) {
        startPosition = time;
    }

    public void setBufferDuration(long time) {
        bufferDuration = time;
    }

    /**
     * Overwrites the false initial value read by isPreloaded.
     */
    public void setPreloaded(boolean isPreloaded) {
        preloaded = isPreloaded;
    }
}
