package funu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of replies (or comments) as the server's comment list gives it: the comments, whether
 * the server holds more, the total, and the id to go on after.
 */
public class ReplyInfo {
    public List<Comment2> comments;
    @SerializedName("have_next")
    public boolean hasMore;
    @SerializedName("total")
    public int totalCount;
    @SerializedName("last_id")
    public String nextPageToken;
    /** Whether the page came from the server; a cached or empty page leaves it false. */
    public transient boolean success;

    public ReplyInfo() {
    }

    public ReplyInfo(ReplyInfo from) {
        this.comments = from.comments;
        this.hasMore = from.hasMore;
        this.totalCount = from.totalCount;
        this.nextPageToken = from.nextPageToken;
        this.success = from.success;
    }
}
