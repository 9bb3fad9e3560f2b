/*
 * Renders a Google Mobile Ads unified native ad into an app layout. bindView wraps the layout in a
 * new UnifiedNativeAdView placed first in the container, registers the headline, body, icon and
 * call-to-action views found in it, fills in their text, loads the icon, adds a MediaView and
 * attaches the ad last. For one load id it also loads the ad's first image into a poster view.
 * getAdType joins the headline and the truncate result of the body with "&&".
 */
package funu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.AdListener;
import com.talnero.ads.ui.widget.CircleImageView;
import com.lenovo.anyshare.widget.RectFrameLayout;

import java.util.List;

import video.watchit.R;

public class UnifiedNativeAdRenderer
		extends ViewBinder {

	@Override public void bindAd(AdObject ad) {
		((UnifiedNativeAd) ad.getAd()).destroy();
	}

	@Override public String getAdType(AdObject ad) {
		UnifiedNativeAd nativeAd = (UnifiedNativeAd) ad.getAd();
		return nativeAd.getHeadline() + "&&" + truncate(nativeAd.getBody());
	}

	@Override public boolean isValid(AdObject ad) {
		return ad.getAd() instanceof UnifiedNativeAd;
	}

	@Override public void bindView(Context context,
			ViewGroup container,
			View layout,
			AdObject ad,
			String loadId,AdListener adListener) {
		super.bindView(context, container, layout, ad, loadId,adListener);
		RectFrameLayout rfl = layout.findViewById(R.id.alv);
		if(rfl!=null){
			rfl.setRatio(0.5235602f);
		}
		ImageView imgRef = layout.findViewById(R.id.n8);
		if(imgRef!=null){
			imgRef.setVisibility(View.GONE);
		}



		UnifiedNativeAd nativeAd = (UnifiedNativeAd) ad.getAd();
		UnifiedNativeAdView adContainer = new UnifiedNativeAdView(context);
		// Index 0 puts the wrapper before any existing children, and once added it carries the
		// container's default layout params, whose height is read next and reused for the layout.
		container.addView(adContainer, 0);
		//计算高度

		int adH = adContainer.getLayoutParams().height;
		adContainer.addView(layout,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,adH));

		// These lookups run on the wrapper and succeed only because layout was added to it just
		// above.
		TextView tvTitle = (TextView) adContainer.findViewById(R.id.awr);
		if (tvTitle != null) {
			adContainer.setHeadlineView(tvTitle);
		}
		TextView tvDesc = (TextView) adContainer.findViewById(R.id.aaf);
		if (tvDesc != null) {
			adContainer.setBodyView(tvDesc);
		}
		ImageView loIcon = (ImageView) adContainer.findViewById(R.id.a01);
		if(loIcon!=null){
			adContainer.setIconView(loIcon);
		}
		TextView tvAction = (TextView) adContainer.findViewById(R.id.h8);
		if (tvAction != null) {
			adContainer.setCallToActionView(tvAction);
		}

		View llIcon = adContainer.findViewById(R.id.a07);
		if(llIcon!=null){
			llIcon.setVisibility(View.VISIBLE);
		}
		bindText(nativeAd.getHeadline(), tvTitle);

		bindText(nativeAd.getBody(), tvDesc);


		bindText(nativeAd.getCallToAction(), tvAction);

		NativeAd.Image logoImg = nativeAd.getIcon();
		// A CircleImageView icon is loaded with the last flag true and any other ImageView with
		// false. A non-network URI leaves the icon untouched, while a missing icon or URI hides
		// both the icon and the wrapper that was shown earlier.
		if(logoImg!=null && logoImg.getUri()!=null && loIcon instanceof CircleImageView){
			String imageSrc = logoImg.getUri().toString();
			if(URLUtil.isNetworkUrl(imageSrc)){
				bindImage(imageSrc,loIcon,llIcon,true);
			}
		}else if(logoImg!=null && logoImg.getUri()!=null && loIcon!=null){
			String imageSrc = logoImg.getUri().toString();
			if(URLUtil.isNetworkUrl(imageSrc)){
				bindImage(imageSrc,loIcon,llIcon,false);
			}
		}else if(loIcon!=null){
				loIcon.setVisibility(View.GONE);
				if(llIcon!=null){
					llIcon.setVisibility(View.GONE);
				}

		}

		FrameLayout mediaContainer = layout.findViewById(R.id.n5);
		if(mediaContainer!=null){
			// A new MediaView is created on every bind and registered with the wrapper.
			MediaView mediaView = new MediaView(context);
			mediaContainer.addView(mediaView);
			adContainer.setMediaView(mediaView);
		}
		List<NativeAd.Image> imgs = nativeAd.getImages();
		// Only the first image is used, and only when its URI is present.
		if(imgs!=null&&imgs.size()>0 && imgs.get(0).getUri()!=null){
			String imgUrl = imgs.get(0).getUri().toString();
			handleFlashView(context,imgUrl,loadId,layout);
		}






		// Called after every asset view is registered, so the ad view can map the ad's assets onto
		// them.
		adContainer.setNativeAd(nativeAd);
	}

	private void handleFlashView(Context context,String url ,String loadId ,View layout){
		AppLogger.log("ULayout","#doHandleFlashView");
		try {
			// Any other load id, null included, returns without touching the poster view, and
			// errors from loading are swallowed.
			if (!"flash_native_poster".equalsIgnoreCase(loadId)) {
				return;
			}
			ImageView imageFlash = layout.findViewById(R.id.n9);
			loadImage(context,url,imageFlash);

		} catch (Exception e) {
		}

	}
}
