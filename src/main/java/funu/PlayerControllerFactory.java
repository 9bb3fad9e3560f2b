/*
 * Static factory methods that each build a fresh player component: three controller types, plus a
 * horizontal progress bar laid out along the bottom of a FrameLayout parent.
 */
package funu;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnero.siplayer.PlayerComponent;

import video.watchit.R;

public class PlayerControllerFactory {

    public static PlayerComponent createDefaultController() {
        return new DefaultPlayerController();
    }

    public static PlayerComponent createFullscreenController(Context context) {
        return new AutoPlayController(context);
    }

    public static PlayerComponent createProgressBar(Context context) {
        PlayerProgressBar bar = new PlayerProgressBar(
                context, null, android.R.attr.progressBarStyleHorizontal);
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT height is replaced with a dimension resource, so the bar keeps full
        // width but only that height, and Gravity.BOTTOM pins it to the parent's bottom edge.
        lp.height  =
                context.getResources().getDimensionPixelOffset(R.dimen.a7j);
        lp.gravity = Gravity.BOTTOM;
        bar.setLayoutParams(lp);
        return bar;
    }

    public static PlayerComponent createMiniController() {
        return new MiniPlayerController();
    }
}
