package funu;

import android.content.Context;

import com.talnero.content.base.ContentCallback;
import com.talnero.content.base.ContentLoader;

/**
 * Content loader that keeps the callback given at construction for subclasses to use.
 */
public abstract class BaseContentPresenter extends ContentLoader {
    protected ContentCallback callback;

    public BaseContentPresenter(Context context, ContentCallback callback) {
        super(context);
        this.callback = callback;
    }
}
