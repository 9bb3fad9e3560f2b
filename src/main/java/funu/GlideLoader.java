/*
 * Loads any model that Glide supports into the image view through the given request manager,
 * applying the request options first.
 */
package funu;

import android.widget.ImageView;

public class GlideLoader {
    public static <T> void loadInto(com.bumptech.glide.RequestManager manager, T model,
                                    ImageView mItemsIcon, com.bumptech.glide.request.RequestOptions requestOptions) {
        manager.load(model)
                .apply(requestOptions)
                .into(mItemsIcon);
    }
}
