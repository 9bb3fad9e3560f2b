package funu;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.talnero.core.Logger;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The app's font: a font file that the cloud config names for the language. With replacement on,
 * it takes the place of the default and sans-serif typefaces, so all text uses it.
 */
public class FontManager {
    private static final String TAG = "FontManager";
    private static final FontManager INSTANCE = new FontManager();

    private String fontPath;
    private Typeface typeface;

    public static FontManager getInstance() {
        return INSTANCE;
    }

    /** The font file to use; an empty path means the system font. */
    public synchronized void setFontPath(String path) {
        if (!TextUtils.equals(path, fontPath)) {
            fontPath = path;
            typeface = null;
        }
    }

    /** Sets the font file and, when replace is on and the file loads, makes it the default typeface. */
    public void updateFont(Context context, boolean replace, String path) {
        setFontPath(path);
        Typeface font = loadTypeface();
        if (replace && font != null) {
            replaceField("DEFAULT", font);
            replaceField("SANS_SERIF", font);
        }
    }

    private synchronized Typeface loadTypeface() {
        if (typeface == null && !TextUtils.isEmpty(fontPath) && new File(fontPath).isFile()) {
            try {
                typeface = Typeface.createFromFile(fontPath);
            } catch (RuntimeException e) {
                Logger.w(TAG, "font " + fontPath + " can't be read: " + e);
            }
        }
        return typeface;
    }

    private static void replaceField(String name, Typeface font) {
        try {
            Field field = Typeface.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, font);
        } catch (Exception e) {
            Logger.w(TAG, "can't replace Typeface." + name + ": " + e);
        }
    }
}
