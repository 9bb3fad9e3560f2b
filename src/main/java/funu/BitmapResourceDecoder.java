package funu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;

import java.io.File;

/**
 * Lets Glide load the picture of a content item on the device: its thumbnail file if it has one,
 * else the first frame of a video, else the file itself decoded as an image.
 */
public class BitmapResourceDecoder implements ModelLoader<ContentItem, Bitmap> {

    @Override
    public LoadData<Bitmap> buildLoadData(ContentItem item, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(item.getContentType() + "/" + item.getId() + "/" + item.getFilePath()),
                new Fetcher(item, width, height));
    }

    @Override
    public boolean handles(ContentItem item) {
        return !TextUtils.isEmpty(item.getThumbnailPath()) || !TextUtils.isEmpty(item.getFilePath());
    }

    /** Builds the loader for Glide's registry. */
    public static class Factory implements ModelLoaderFactory<ContentItem, Bitmap> {
        @Override
        public ModelLoader<ContentItem, Bitmap> build(MultiModelLoaderFactory multiFactory) {
            return new BitmapResourceDecoder();
        }

        @Override
        public void teardown() {
        }
    }

    static class Fetcher implements DataFetcher<Bitmap> {
        private final ContentItem item;
        private final int width;
        private final int height;

        Fetcher(ContentItem item, int width, int height) {
            this.item = item;
            this.width = width;
            this.height = height;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Bitmap> callback) {
            Bitmap bitmap = null;
            try {
                String thumbnail = item.getThumbnailPath();
                if (!TextUtils.isEmpty(thumbnail) && new File(thumbnail).exists()) {
                    bitmap = decodeFile(thumbnail);
                } else if (item.getContentType() == ContentType.VIDEO) {
                    bitmap = videoFrame(item.getFilePath());
                } else if (!TextUtils.isEmpty(item.getFilePath())) {
                    bitmap = decodeFile(item.getFilePath());
                }
            } catch (Exception e) {
                callback.onLoadFailed(e);
                return;
            }
            if (bitmap == null) {
                callback.onLoadFailed(new IllegalStateException("no picture for " + item.getId()));
            } else {
                callback.onDataReady(bitmap);
            }
        }

        /** Decodes the image, halving its size while it stays at least the target size. */
        private Bitmap decodeFile(String path) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (width > 0 && height > 0 && bounds.outWidth / (options.inSampleSize * 2) >= width
                    && bounds.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeFile(path, options);
        }

        private Bitmap videoFrame(String path) throws Exception {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                return retriever.getFrameAtTime(0);
            } finally {
                retriever.release();
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<Bitmap> getDataClass() {
            return Bitmap.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
