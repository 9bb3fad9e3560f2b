package funu;

import android.net.Uri;

/**
 * What a share entry sends: the text, the link, a title and id, and the file (a downloaded video
 * or image) when there is one.
 */
public class ShareContent {
    public final String text;
    public final String link;
    public final String title;
    public final String id;
    public final Uri fileUri;
    public final String image;
    public final Uri imageUri;
    public final String description;
    public final boolean isVideo;
    public final String from;

    public ShareContent(String text, String link, String title, String id, Uri fileUri, String image,
                        Uri imageUri, String description, boolean isVideo, String from) {
        this.text = text;
        this.link = link;
        this.title = title;
        this.id = id;
        this.fileUri = fileUri;
        this.image = image;
        this.imageUri = imageUri;
        this.description = description;
        this.isVideo = isVideo;
        this.from = from;
    }

    public String getTitle() {
        return title;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public String getId() {
        return id;
    }

    /**
     * Collects the parts one by one; the message is the shared text and the web page or url the
     * link.
     */
    public static class Builder {
        private String text;
        private String link;
        private String title;
        private String id;
        private Uri fileUri;
        private String image;
        private Uri imageUri;
        private String description;
        private boolean isVideo;
        private String from;

        public Builder setMessage(String message) {
            this.text = message;
            return this;
        }

        public Builder setWebPage(String webPage) {
            this.link = webPage;
            return this;
        }

        public Builder setUrl(String url) {
            this.link = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        /** A file to share; a video file marks the content as video. */
        public Builder setFileUri(Uri fileUri) {
            this.fileUri = fileUri;
            this.isVideo = fileUri != null;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public ShareContent build() {
            return new ShareContent(text, link, title, id, fileUri, image, imageUri, description, isVideo, from);
        }
    }

    public static class ShareContentBuilder extends Builder {
    }
}
