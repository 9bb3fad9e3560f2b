package funu;

import android.content.Context;

import com.talnero.content.base.ContentLoader;
import com.talnero.content.base.ContentSource;

/**
 * Content loader that keeps the content source given at construction for subclasses to use.
 */
public abstract class BaseContentPresenter extends ContentLoader {
    protected ContentSource callback;

    public BaseContentPresenter(Context context, ContentSource callback) {
        super(context);
        this.callback = callback;
    }
}
