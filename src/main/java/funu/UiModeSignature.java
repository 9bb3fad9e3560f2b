/*
 * Glide cache key that combines the app-version signature with the night-mode bits of the current
 * UI mode, so cached images differ between light and dark configurations.
 */
package funu;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeSignature implements Key {
    private final int uiMode;
    private final Key wrapped;

    private UiModeSignature(int uiMode, Key wrapped) {
        this.uiMode = uiMode;
        this.wrapped = wrapped;
    }

    public static Key create(Context context) {
        // Masking with 48 keeps only the UI_MODE_NIGHT bits, so screen type bits such as car or TV
        // leave the key unchanged.
        return new UiModeSignature(context.getResources().getConfiguration().uiMode & 48, AppVersionSignature.obtain(context));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UiModeSignature)) {
            return false;
        }
        UiModeSignature uiModeSignature = (UiModeSignature) obj;
        boolean matches = true;
        if (this.uiMode != uiModeSignature.uiMode || !this.wrapped.equals(uiModeSignature.wrapped)) {
            matches = false;
        }
        return matches;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(this.wrapped, this.uiMode);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
        // The mode is appended as four big-endian bytes after the wrapped key, covering the same
        // two parts that equals and hashCode compare.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
    }
}
