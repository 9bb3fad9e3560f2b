/*
 * Declares the operations one ad source offers: initialization, loading an ad for a ContentItem
 * into a ContentContainer, readiness and status checks, normal or fullscreen display with Options,
 * event recording and release. Callbacks are added and removed as Marker2 instances. checkStatus
 * and checkAvailability each return a Boolean flag paired with a String.
 */
package funu;

import android.content.Context;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;

public interface AdSourceApi {

	void init(Context context);

	String getPlacement();

	void loadAd(Context context, ContentContainer callback, ContentItem contentItem, boolean autoShow, String scene);

	void setCallback(Marker2 callback);

	boolean isReady(ContentItem contentItem);

	Pair<Boolean, String> checkStatus();

	void release(Context context);

	void showAd(FragmentActivity activity, ContentItem contentItem, String scene, Options options, String from);

	Pair<Boolean, String> checkAvailability();

	void removeCallback(Marker2 callback);

	void showFullscreenAd(FragmentActivity activity, ContentItem contentItem, String scene, Options options, String from);

	void recordEvent(String str, int i, long timestamp);

	interface Options {
	}

}
