/*
 * Holds an id, host URL, post data and timestamp for one loader request. They are plain mutable
 * fields with getters and setters, and toString prints all four.
 */
package funu;

public class LoaderTracker {

    private int mId;
    private String mHostUrl;

    private String mPostData;
    private long mTimestamp;

    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public String getPostData() {
        return mPostData;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * The host URL and post data are quoted and the numbers are not, so an unset string prints as
     * 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "LoaderTracker{"
                + "mId="
                + mId
                + ", mHostUrl='"
                + mHostUrl
                + '\''
                + ", mPostData='"
                + mPostData
                + '\''
                + ", mTimestamp="
                + mTimestamp
                + '}';
    }

    public String getHostUrl() {
        return mHostUrl;
    }

    public void setPostData(String postData) {
        mPostData = postData;
    }

    public void setHostUrl(String hostUrl) {
        mHostUrl = hostUrl;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }
}
