/*
 * Resolves and caches Typefaces for Lottie text by font family and style name. getTypeface checks
 * a cache keyed by the family/style pair; otherwise loadTypeface finds the family's base typeface
 * through its own cache, the delegate or the assets folder, and applyStyle derives the bold or
 * italic variant. Assets come from the context of the View passed as the drawable callback.
 */
package funu;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FontLoader {
    /**
     * One pair object, overwritten on every getTypeface call and used as the map key.
     */
    private final com.airbnb.lottie.model.MutablePair<String> fontKey = new com.airbnb.lottie.model.MutablePair<>();
    private final Map<com.airbnb.lottie.model.MutablePair<String>, Typeface> typefaceCacheByKey = new HashMap<>();
    private final Map<String, Typeface> typefaceCache = new HashMap<>();
    private final AssetManager assets;
    private String fileExtension = ".ttf";
    private com.airbnb.lottie.FontAssetDelegate assetDelegate;

    public FontLoader(Drawable.Callback callback, com.airbnb.lottie.FontAssetDelegate assetDelegate) {
        this.assetDelegate = assetDelegate;
        if (!(callback instanceof View)) {
            LogUtils.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }

    public void setAssetDelegate(com.airbnb.lottie.FontAssetDelegate assetDelegate) {
        this.assetDelegate = assetDelegate;
    }

    public Typeface getTypeface(String fontFamily, String style) {
        fontKey.set(fontFamily, style);
        Typeface typeface = typefaceCacheByKey.get(fontKey);
        if (typeface != null) {
            return typeface;
        }
        typeface = applyStyle(loadTypeface(fontFamily), style);
        typefaceCacheByKey.put(fontKey, typeface);
        return typeface;
    }

    private Typeface loadTypeface(String fontFamily) {
        Typeface cached = typefaceCache.get(fontFamily);
        if (cached != null) {
            return cached;
        }

        // A delegate, when set, may supply the typeface or its asset path before the default lookup.
        com.airbnb.lottie.FontAssetDelegate delegate = assetDelegate;
        Typeface typeface = null;
        if (delegate != null) {
            typeface = delegate.fetchFont(fontFamily);
        }
        // Reached only when fetchFont returned nothing; a path from the delegate is read from the
        // app's assets.
        if (delegate != null && typeface == null) {
            String delegatePath = delegate.getFontPath(fontFamily);
            if (delegatePath != null) {
                typeface = Typeface.createFromAsset(assets, delegatePath);
            }
        }
        if (typeface == null) {
            // Default path, e.g. family "Roboto" becomes "fonts/Roboto.ttf".
            String path = "fonts/" + fontFamily + fileExtension;
            typeface = Typeface.createFromAsset(assets, path);
        }

        // Cached per family whichever source supplied it, so other styles of the same family skip
        // the lookup.
        typefaceCache.put(fontFamily, typeface);
        return typeface;
    }

    private Typeface applyStyle(Typeface typeface, String style) {
        // Case-sensitive substring tests: "Bold Italic" gives BOLD_ITALIC, "SemiBold" gives BOLD,
        // "Regular" gives NORMAL; style must not be null.
        boolean isItalic = style.contains("Italic");
        boolean isBold = style.contains("Bold");
        int styleInt = Typeface.NORMAL;
        if (isItalic && isBold) {
            styleInt = Typeface.BOLD_ITALIC;
        } else if (isItalic) {
            styleInt = Typeface.ITALIC;
        } else if (isBold) {
            styleInt = Typeface.BOLD;
        }
        // A base typeface already in the wanted style is returned as is instead of deriving a new
        // one.
        if (typeface.getStyle() == styleInt) {
            return typeface;
        }
        return Typeface.create(typeface, styleInt);
    }
}
