package funu;

import android.view.View;

/** An item whose impression is counted once it has been shown enough, for long enough. */
public interface ImpressionItem {
    /** Share of the view's area, in percent, that must be on screen. */
    int getImpressionMinPercentageViewed();

    /** How long, in milliseconds, the view must stay shown. */
    int getImpressionMinTimeViewed();

    void recordImpression(View view);

    boolean isImpressionRecorded();

    void setImpressionRecorded();
}
