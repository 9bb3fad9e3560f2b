/*
 * Custom FrameLayout for an episode cover tile. It inflates its layout once; bind then loads the
 * cover image and provider logo and shows the formatted duration. For the selected tile, bind also
 * shows a playing indicator plus a status text and icon chosen by the play state code. Tiles that
 * are not selected hide the indicator and show the static icon.
 */
package com.talnero.siplayer.component.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.lenovo.anyshare.imageloader.ImageLoaderUtils;
import com.talnero.siplayer.component.view.ProviderLogoView;
import com.talnero.siplayer.source.VideoSource;

import funu.DurationFormatter;

import video.watchit.R;

public class PlayerEpisodeItemView extends FrameLayout {

    private View playingIndicator;

    private TextView statusText;

    private ImageView statusIcon;

    private ImageView coverImage;

    private TextView durationText;

    private ProviderLogoView logoView;

    public PlayerEpisodeItemView(Context context) {
        this(context, null);
    }

    public PlayerEpisodeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PlayerEpisodeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ui, this);
        playingIndicator = view.findViewById(R.id.rf);
        statusText = view.findViewById(R.id.rh);
        statusIcon = view.findViewById(R.id.rg);
        // The icon starts on the same drawable that startIconAnimation uses, but the animation is
        // not started here.
        statusIcon.setImageResource(R.drawable.ale);
        coverImage = view.findViewById(R.id.re);
        durationText = view.findViewById(R.id.rl);
        logoView = view.findViewById(R.id.ri);
    }

    public void bind(VideoSource model, boolean isSelected, int playState) {
        ImageLoaderUtils.loadImage(ImageLoadHelper.from(getContext()), model.getCover(), coverImage,
                R.drawable.ad8);
        durationText.setText(DurationFormatter.format(model.getDuration()));
        // The logo is loaded from the model's cache path, with the author passed alongside.
        String logoUrl = model.getCachePath();
        logoView.loadLogo(ImageLoadHelper.from(getContext()), logoUrl, ProviderLogoView.LogoType.LOGOPLAY,
                model.getAuthor());
        if (isSelected) {
            playingIndicator.setVisibility(VISIBLE);
            // play state as passed in by the adapter
            switch (playState) {
                // States 2 and 1 show a static icon with different texts, and state 0 starts the
                // animation. Any other code leaves the text and icon from this view's previous
                // bind, which matters because tiles are recycled.
                case 2:
                    statusText.setText(getContext().getString(R.string.al5));
                    showStaticIcon();
                    break;
                case 1:
                    statusText.setText(getContext().getString(R.string.alr));
                    showStaticIcon();
                    break;
                case 0:
                    statusText.setText(getContext().getString(R.string.am6));
                    startIconAnimation();
                    break;
            }

        } else {
            // The status text is left unchanged on tiles that are not selected.
            playingIndicator.setVisibility(GONE);
            showStaticIcon();
        }
    }

    public void startIconAnimation() {
        // The resource is set again before the cast because showStaticIcon may have replaced it.
        // The cast requires this drawable to be an AnimationDrawable; otherwise it throws
        // ClassCastException.
        statusIcon.setImageResource(R.drawable.ale);
        ((AnimationDrawable) statusIcon.getDrawable()).start();
    }

    public void showStaticIcon() {
        statusIcon.setImageResource(R.drawable.alf);
    }
}
