package funu;

import android.content.Context;

import com.talnero.sdkrate.RateTracker;

import java.util.List;

/** The rating dialog's logic: its tips, the issue lists a low rating offers, the result. */
public interface RatePresenter extends RateTipsConfig {
    void setRateTracker(RateTracker tracker);

    /** Loads the issue lists of the view's rating types (off the main thread). */
    void loadData();

    /** The loaded issues of a rating type; empty when it has none. */
    List<KeyValueItem> getIssues(String type);

    /** Records the rating's result with the tracker. */
    void submitRate(String type, int stars, String[] chosenKeys, String content);

    /** Opens the feedback that the rating leads to. */
    void startFeedback(Context context, String portal, int stars, String tags, String extra, String appId);
}
