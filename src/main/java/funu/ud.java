package funu;

import com.bumptech.glide.request.RequestOptions;

/**
 * The avatar picker's image options under the name its caller uses: the round, cached avatar
 * options that AvatarHelper holds.
 */
public class ud {
    public static RequestOptions c() {
        return AvatarHelper.DEFAULT_OPTION;
    }
}
