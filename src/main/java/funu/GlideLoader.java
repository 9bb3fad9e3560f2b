package funu;

import android.widget.ImageView;

public class GlideLoader {
    /**
     * Generic, so a model of any type passes straight through to the manager.
     */
    public static <T> void loadInto(com.bumptech.glide.l manager, T model,
                                    ImageView mItemsIcon, com.bumptech.glide.request.g requestOptions) {
        manager.b(model)
                .a(requestOptions)
                .a(mItemsIcon);
    }
}
