package funu;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talnero.imageloader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import video.watchit.R;

/**
 * The user's avatar: a picture that the user picked is kept in the app's files until the account
 * has it; avatars show round.
 */
public final class AvatarHelper {
    private static final String AVATAR_FILE = "user_avatar";

    public static final DiskCacheStrategy CACHE_STRATEGY = DiskCacheStrategy.ALL;
    public static final RequestOptions DEFAULT_OPTION = new RequestOptions().circleCrop().diskCacheStrategy(CACHE_STRATEGY);

    /** The default avatars, numbered 1 to 8. */
    private static final int[] DEFAULT_ICONS = {R.drawable.avatar_default_1, R.drawable.avatar_default_2,
            R.drawable.avatar_default_3, R.drawable.avatar_default_4, R.drawable.avatar_default_5,
            R.drawable.avatar_default_6, R.drawable.avatar_default_7, R.drawable.avatar_default_8};
    /** The added avatars, numbered 0 to 7. */
    private static final int[] APPEND_ICONS = {R.drawable.avatar_append_0, R.drawable.avatar_append_1,
            R.drawable.avatar_append_2, R.drawable.avatar_append_3, R.drawable.avatar_append_4,
            R.drawable.avatar_append_5, R.drawable.avatar_append_6, R.drawable.avatar_append_7};

    private AvatarHelper() {
    }

    public static int getDefaultIconRes(int index) {
        return DEFAULT_ICONS[index - 1];
    }

    public static int getAppendIconRes(int index) {
        return APPEND_ICONS[index];
    }

    /** The signed-in user's avatar: the picked picture if there is one, else the account's. */
    public static void loadAvatar(Context context, ImageView view) {
        loadAvatar(context, view, null);
    }

    /** {@code url} (a link or a file path), or the signed-in user's avatar when it is empty. */
    public static void loadAvatar(Context context, ImageView view, String url) {
        if (view == null) {
            return;
        }
        String source = url;
        if (TextUtils.isEmpty(source)) {
            source = getSavedAvatar(context);
        }
        if (TextUtils.isEmpty(source)) {
            source = LoginManager.getAvatarUrl();
        }
        ImageLoader.with(context).load(source).apply(DEFAULT_OPTION).into(view);
    }

    /** Keeps the picked picture; false when it can't be written. */
    public static boolean saveAvatar(Context context, Bitmap.CompressFormat format, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(avatarFile(context))) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Logger.w("AvatarHelper", "cannot save the avatar: " + e);
            return false;
        }
    }

    /** The picked picture's path, or null when none is kept. */
    public static String getSavedAvatar(Context context) {
        File file = avatarFile(context);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    private static File avatarFile(Context context) {
        return new File(context.getFilesDir(), AVATAR_FILE);
    }
}
