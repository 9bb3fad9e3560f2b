package funu;

import com.talnero.component.history.data.HistoryRecord;
import com.talnero.content.item.VideoContent;

import org.json.JSONObject;

/**
 * A watched video in the history: the video's content, kept as its JSON.
 */
public class VideoHistoryRecord extends HistoryRecord {
    static final String MODULE = "Content";
    static final String ITEM_TYPE = "video";

    private final VideoContent content;

    /** The video, watched now. */
    public VideoHistoryRecord(VideoContent content) {
        this(content, System.currentTimeMillis());
    }

    VideoHistoryRecord(VideoContent content, long time) {
        super(content.getId(), MODULE, ITEM_TYPE, time);
        this.content = content;
    }

    public VideoContent getContent() {
        return content;
    }

    @Override
    public JSONObject toJSON() {
        return content.toJSON();
    }
}
