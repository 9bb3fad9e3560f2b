package com.talnero.base.util.config;

import com.talnero.base.util.NetworkStatusCard;

/**
 * The error view's settings as a full page gives them: a title, a subtitle and a description (the
 * last two may hold html), and whether the retry button shows.
 */
public class ErrorConfig extends NetworkStatusCard.ErrorConfig {
    private String title;
    private String subtitle;
    private String description;
    private boolean showRetry = true;

    public ErrorConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ErrorConfig setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ErrorConfig setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ErrorConfig setShowRetry(boolean showRetry) {
        this.showRetry = showRetry;
        return this;
    }

    public boolean isShowRetry() {
        return showRetry;
    }
}
