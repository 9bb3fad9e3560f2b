/*
 * A deprecated holder that pairs a view with a position, a tag and retry counters; position starts
 * at -1 and both counters start at 0.
 */
package com.lenovo.anyshare.imageloader;

import android.view.View;

@Deprecated
public class ImageViewHolder {

    public View view;
    public int position = -1;
    public Object tag;
    public int retryCount = 0;
    public int maxRetries = 0;

    public int getPosition() {
        return this.position;
    }

    public View getView() {
        return this.view;
    }
}
