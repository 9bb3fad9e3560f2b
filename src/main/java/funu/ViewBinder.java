/*
 * Base class for ad view binders: subclasses supply bindAd, getAdType and isValid, while the
 * shared helpers fill text views, load images and truncate strings. bindView records the root
 * view, applyCoverBitmap later searches it for the cover views, and clearView drops it. Every
 * Glide load goes through one private loadImage, which picks a usable context and chooses between
 * GIF and drawable decoding.
 */
package funu;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.AdListener;
import com.talnero.ads.sharemob.views.TextProgress;
import com.talnero.ads.utils.ImageHelper;
import com.talnero.ads.utils.ImageLoader;
import com.talnero.core.utils.ui.BitmapProcessor;
import com.talnero.core.utils.ui.ClickUtils;

import video.watchit.R;

public abstract class ViewBinder {

    /**
     * Held only through setTag and getTag.
     */
    private String tag;
    /**
     * Set by bindView and cleared by clearView; applyCoverBitmap does nothing while it is null.
     */
    private View rootView;

    public abstract void bindAd(AdObject item);

    public abstract String getAdType(AdObject item);

    public abstract boolean isValid(AdObject item);

    public void clearView() {
        this.rootView = null;
    }

    /**
     * Used by bindImage when direct is true, and passes 0 as ImageHelper.loadImage's last
     * argument.
     */
    private void loadDirect(Context context, String URL, ImageView view) {
        ImageHelper.loadImage(context, URL, view, 0);
    }

    /**
     * The base version only records view as rootView for applyCoverBitmap; it does not read the
     * other arguments.
     */
    public void bindView(Context context, ViewGroup viewGroup, View view, AdObject item, String key, AdListener options) {
        this.rootView = view;
    }

    public void setTag(String adId) {
        this.tag = adId;
    }

    /**
     * The public overloads differ in the preview flag and the callback: this one passes preview
     * true and no callback. All three pass isHardware true.
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, true, imageView, null, true);
    }

    public void loadImage(Context context, String url, boolean isThumb, ImageView imageView, ImageLoadCallback onImageLoadCallback) {
        loadImage(context, url, isThumb, imageView, onImageLoadCallback, true);
    }

    /**
     * Unlike the overload above, this one passes preview false.
     */
    public void loadImage(Context context, String str, ImageView imageView, ImageLoadCallback onImageLoadCallback) {
        loadImage(context, str, false, imageView, onImageLoadCallback, true);
    }

    /**
     * A URL that ImageHelper reports as a GIF is decoded as a GIF only when isHardware is true;
     * since every caller passes true, GIF URLs always load as GIFs. The URL is wrapped in
     * AdImageUri, and ImageRequestListener receives every request detail, including the chosen
     * context.
     */
    private void loadImage(Context context, String url, boolean preview, ImageView imageView, ImageLoadCallback onImageLoadCallback, boolean isHardware) {
        // Glide.with refuses a destroyed Activity, so a destroyed context is swapped for its
        // application context.
        Context applicationContext = !ClickUtils.isContextDestroyed(context) ? context : context.getApplicationContext();
        (ImageHelper.isGif(url) && isHardware ? com.bumptech.glide.Glide.with(applicationContext).asGif()
                : com.bumptech.glide.Glide.with(applicationContext).asDrawable()).load(new AdImageUri(url))
                .listener(new ImageRequestListener(this, url, isHardware, applicationContext, imageView, preview, onImageLoadCallback))
                .into(imageView);
    }

    public interface ImageLoadCallback {
        void onSuccess(String url);

        void onSuccessWithTag(String url, String extra);
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Applies a default limit of 100 characters.
     */
    public String truncate(String s) {
        return truncate(s, 100);
    }

    /**
     * Keeps at most maxLength characters, so "abcdef" with 4 gives "abcd", and shorter text comes
     * back whole. Null or empty text is returned unchanged. A negative maxLength makes substring
     * throw, and the catch then returns the original text.
     */
    public String truncate(String text, int maxLength) {
        try {
            if (TextUtils.isEmpty(text)) {
                return text;
            }
            return text.substring(0, text.length() < maxLength ? text.length() : maxLength);
        } catch (Exception unused) {
            return text;
        }
    }

    /**
     * A null view is ignored, and empty text hides the view instead of showing blank space.
     */
    public void bindText(String text, TextView textView) {
        if (textView != null) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
                return;
            }
            textView.setVisibility(View.VISIBLE);
            // Any "<" or encoded "<" turns on HTML parsing, so plain text such as "a < b" is
            // parsed as HTML too.
            if (text.contains("<") || text.contains("&lt;") || text.contains("&#60;")) {
                textView.setText(Html.fromHtml(text));
            } else {
                textView.setText(text);
            }
        }
    }

    public void bindTextProgress(String text, TextProgress textProgress) {
        if (textProgress != null) {
            if (TextUtils.isEmpty(text)) {
                textProgress.setVisibility(View.GONE);
                return;
            }
            textProgress.setVisibility(View.VISIBLE);
            if (text.contains("<") || text.contains("&lt;") || text.contains("&#60;")) {
                // The parsed HTML is flattened to a plain String because the text is set as a
                // String, so styling is lost.
                textProgress.setText(Html.fromHtml(text).toString());
            } else {
                textProgress.setText(text);
            }
        }
    }

    /**
     * image may be null, but imageView is used without a check. Empty URLs hide both views. direct
     * loads through ImageHelper with the global context; otherwise the image loads as a sized
     * thumbnail.
     */
    public void bindImage(String imageUrl, ImageView imageView, View image, boolean direct) {
        if (TextUtils.isEmpty(imageUrl)) {
            if (image != null) {
                image.setVisibility(View.GONE);
            }
            imageView.setVisibility(View.GONE);
            return;
        }
        if (image != null) {
            image.setVisibility(View.VISIBLE);
        }
        imageView.setVisibility(View.VISIBLE);
        if (direct) {
            Context context = ContextHolder.getContext();
            loadDirect(context, imageUrl, imageView);
            return;
        }
        loadThumbnail(imageView, imageUrl);
    }

    public void loadThumbnail(ImageView imageView, String iconUrl) {
        // The size comes from R.dimen.lb, resolved through the image view's own context, and it is
        // passed with R.color.ay to ImageLoader.load.
        int dimensionPixelSize = imageView.getContext().getResources().getDimensionPixelSize(R.dimen.lb);
        ImageLoader.load(ContextHolder.getContext(), iconUrl, imageView, R.color.ay, dimensionPixelSize);
    }

    /**
     * Needs both R.id.f_ and R.id.n9 under rootView. The bitmap is set as-is on n9, and f_ is
     * handed to BitmapResultCallback to receive what BitmapProcessor produces.
     */
    private void applyCoverBitmap(Bitmap bitmap) {
        View view = this.rootView;
        if (view == null) {
            return;
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.f_);
        ImageView imageView2 = (ImageView) this.rootView.findViewById(R.id.n9);
        if (imageView2 != null && imageView != null) {
            imageView2.setImageBitmap(bitmap);
            BitmapProcessor.process(bitmap, new BitmapResultCallback(this, imageView));
        }
    }
}
