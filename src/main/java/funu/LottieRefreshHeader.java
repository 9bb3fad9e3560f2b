/*
 * Pull-to-refresh header that shows one of two Lottie animations. update plays the pull-down
 * animation, scrubbed by drag distance. start swaps to the looping refresh animation. reset hides
 * both. Each view loads its composition lazily, on first use, from LottieCompositionCache, or else
 * from bundled asset files, and keeps it after that.
 */
package funu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.talnero.base.widget.pulltorefresh.LoadingIndicator;
import com.talnero.core.Logger;
import com.talnero.preload.lottie.Key;
import com.talnero.preload.lottie.LottieCompositionCache;

import video.watchit.R;

public class LottieRefreshHeader extends FrameLayout implements LoadingIndicator {
    private LottieAnimationView pullDownView;
    private LottieAnimationView refreshView;

    public LottieRefreshHeader(Context context) {
        // Passes null attributes and a zero default style to the three-argument constructor, which
        // performs the inflation.
        this(context, null, 0);
    }

    public LottieRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates the layout directly into this FrameLayout, then looks up the pull-down and
        // refresh animation views by id.
        View.inflate(getContext(), R.layout.n0, this);
        pullDownView = findViewById(R.id.al3);
        refreshView = findViewById(R.id.am6);
    }

    @Override
    public void update(int offsetY, int headerHeight) {
        if (refreshView != null) {
            if (refreshView.getVisibility() == View.VISIBLE) {
                if (refreshView.getProgress() != 0) {
                    refreshView.setProgress(0);
                }
                if (refreshView.isAnimating()) {
                    refreshView.cancelAnimation();
                }
                refreshView.setVisibility(View.INVISIBLE);
            }
        }
        if (pullDownView != null) {
            // A composition is loaded only while none is set. The cached composition is preferred;
            // otherwise the JSON and image folder are read from assets.
            if (pullDownView.getComposition() == null) {
                Logger.d("LottieLoadingIcon", "--- pull down --- 1 ---");
                LottieComposition composition = LottieCompositionCache.getComposition(Key.PULL_DOWN_LOTTIE);
                if (composition != null) {
                    Logger.d("LottieLoadingIcon", "--- pull down --- cached ---");
                    pullDownView.setComposition(composition);
                } else {
                    Logger.d("LottieLoadingIcon", "--- pull down --- no cached ---");
                    pullDownView.setAnimation("pull_to_refresh/pull_down.json");
                    pullDownView.setImageAssetsFolder("pull_to_refresh/images");
                }
            }
            pullDownView.setVisibility(View.VISIBLE);
            if (!pullDownView.isAnimating()) {
                pullDownView.resumeAnimation();
            }
            // Progress reaches 1 once the drag covers a quarter of the header height. For example,
            // with headerHeight 200 the divisor is 50, so offsetY 25 gives 0.5, and offsetY 80
            // gives 1.6, which is clamped to 1.
            float progress = 1.0F * offsetY / Math.round(0.25F * headerHeight);
            pullDownView.setProgress(Math.min(1f, progress));
        }
    }

    @Override
    public void reset() {
        if (refreshView != null) {
            if (refreshView.getProgress() != 0) {
                refreshView.setProgress(0);
            }
            if (refreshView.isAnimating()) {
                refreshView.cancelAnimation();
            }
            refreshView.setVisibility(View.INVISIBLE);
        }
        if (pullDownView != null) {
            if (pullDownView.getProgress() != 0) {
                pullDownView.setProgress(0);
            }
            if (pullDownView.isAnimating()) {
                pullDownView.cancelAnimation();
            }
            pullDownView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void start() {
        if (pullDownView != null && pullDownView.getVisibility() == View.VISIBLE) {
            if (pullDownView.getProgress() != 0) {
                pullDownView.setProgress(0);
            }
            if (pullDownView.isAnimating()) {
                pullDownView.cancelAnimation();
            }
            pullDownView.setVisibility(View.INVISIBLE);
        }
        if (refreshView != null) {
            Logger.d("LottieLoadingIcon", "--- refresh --- 1 ---");
            // The same lazy load as in update, using the refresh cache key and the refreshing.json
            // asset.
            if (refreshView.getComposition() == null) {
                LottieComposition composition = LottieCompositionCache.getComposition(Key.PULL_REFRESH_LOTTIE);
                if (composition != null) {
                    Logger.d("LottieLoadingIcon", "--- refresh --- cached ---");
                    refreshView.setComposition(composition);
                } else {
                    Logger.d("LottieLoadingIcon", "--- refresh --- no cached ---");
                    refreshView.setAnimation("pull_to_refresh/refreshing.json");
                    refreshView.setImageAssetsFolder("pull_to_refresh/images");
                }
            }
            refreshView.setVisibility(View.VISIBLE);
            // Resumes from the current progress, which reset and update leave at 0.
            refreshView.resumeAnimation();
        }
    }
}
