package funu;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnero.ads.banner.AdRenderCallback;
import com.talnero.ads.banner.AdSize$AdsHonorSize;
import com.talnero.ads.banner.BannerAdListener;
import com.talnero.ads.sharemob.BaseAd;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.utils.ImageLoader;

/**
 * The text banner: the ad's icon, title and button in a row; a click anywhere on it is the ad's.
 */
public class CreativeType5Renderer implements BannerRenderer {
    @Override
    public void render(Context context, AdSize$AdsHonorSize adSize, BannerAdListener listener, BaseAd ad, AdRenderCallback callback) {
        AdData data = ad.getAdshonorData();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int icon = DensityUtils.dpToPx(40);
        ImageView iconView = new ImageView(context);
        row.addView(iconView, new LinearLayout.LayoutParams(icon, icon));
        ImageLoader.load(context, data.getIconUrl(), iconView);
        TextView title = new TextView(context);
        title.setText(data.getTitle());
        row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView button = new TextView(context);
        button.setText(data.getButtonText());
        row.addView(button);
        callback.onViewReady(CreativeType1Renderer.bindClick(CreativeType1Renderer.size(row, adSize), ad, callback));
    }
}
