package com.talnero.siplayer.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.siplayer.component.adapter.PlayerEpisodeCoverAdapter;
import com.talnero.siplayer.source.VideoSource;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The landscape player's episode list: the videos that play one after another, as a row of covers
 * over the bottom of the player. Collapsed, the row keeps its titles hidden and a tap on it
 * expands it; expanded, a tap on another video asks the listener to play it. Each video shown is
 * told to the listener once.
 */
public class PlayerEpisodeView extends ScrollView {
    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_EXPANDED = 1;

    /** Hears the list: a video shown, a tap that expands it, a video chosen, a scroll done. */
    public interface EpisodeListener {
        void onItemShown(int index, VideoSource source, int showState);

        void onExpandClick();

        void onItemClick(int index, VideoSource source);

        void onScrollFinished(int showState);
    }

    /** The videos already told as shown. */
    static final class EpisodeInfo {
        private final Set<String> shown = new HashSet<>();

        /** True the first time an id is shown. */
        boolean checkShowCardItem(String id) {
            return shown.add(id);
        }

        void clear() {
            shown.clear();
        }
    }

    final EpisodeInfo episodeInfo = new EpisodeInfo();
    final PlayerEpisodeCoverAdapter adapter;
    final RecyclerView listView;
    EpisodeListener episodeListener;
    /** What expanded the list: 1 a tap on it. */
    int expandTrigger;
    private boolean collapsed = true;
    private int showState = STATE_COLLAPSED;

    public PlayerEpisodeView(Context context) {
        this(context, null);
    }

    public PlayerEpisodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new PlayerEpisodeCoverAdapter(new PlayerEpisodeItemListener(this));
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(adapter);
        addView(listView);
        setVisibility(GONE);
    }

    public void setEpisodeListener(EpisodeListener listener) {
        episodeListener = listener;
    }

    /** The videos of the list, with the one playing and its play state (0 playing). */
    public void setData(List<VideoSource> sources, VideoSource playing, int playState) {
        episodeInfo.clear();
        adapter.setAdapterData(sources);
        updatePlayState(playing, playState);
    }

    /** Marks the video playing and brings it into view. */
    public void updatePlayState(VideoSource playing, int playState) {
        listView.scrollToPosition(adapter.updateCurrPlayPos(playing, playState));
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void expand() {
        collapsed = false;
        post(new PlayerEpisodeScrollRunnable(this));
    }

    public void collapse() {
        collapsed = true;
        expandTrigger = 0;
        post(new PlayerEpisodeScrollRunnable(this));
    }

    void refreshState() {
        showState = collapsed ? STATE_COLLAPSED : STATE_EXPANDED;
    }

    public int getShowState() {
        return showState;
    }

    /** Shows or hides the list with its animation. */
    public void show(boolean visible) {
        post(new PlayerEpisodeShowRunnable(this, visible));
    }

    void startShowAnimation(boolean visible) {
        PlayerEpisodeAnimatorListener listener = new PlayerEpisodeAnimatorListener(this, visible);
        animate().cancel();
        listener.onAnimationStart(null);
        animate().alpha(visible ? 1f : 0f).setDuration(200)
                .withEndAction(() -> listener.onAnimationEnd(null)).start();
    }
}
