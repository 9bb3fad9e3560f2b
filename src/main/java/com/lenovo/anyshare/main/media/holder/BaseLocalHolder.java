/*
 * Base view holder for the local media list, carrying the flags and operation listener that the
 * adapter sets before each bind. The constructor calls initView right away, so subclasses look up
 * their child views there. bindModel and updateModel are empty hooks for subclasses to override,
 * and the setters return this so calls can be chained.
 */
package com.lenovo.anyshare.main.media.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.content.base.JsonContent;

import funu.ContentListener;

public class BaseLocalHolder extends RecyclerView.ViewHolder {
    public boolean mIsEditable = true;
    protected boolean mIsExpanded = true;
    protected boolean mIsShowMore = true;
    protected boolean mIsSupportLongOpen = true;
    public ContentListener mOpListener;

    public BaseLocalHolder(View view) {
        super(view);
        // Runs inside the superclass constructor, before any subclass field initializer; a
        // subclass field set in initView must not have its own initializer, or that initializer
        // would overwrite it.
        initView(view);
    }

    /**
     * Full bind hook, which does nothing here; holders that don't override it, such as the
     * adapter's Space-backed fallback, show nothing.
     */
    public void bindModel(JsonContent jsonContent, int position) {
    }

    public void initView(View view) {
    }

    public BaseLocalHolder setIsEditable(boolean isEditable) {
        this.mIsEditable = isEditable;
        return this;
    }

    public BaseLocalHolder setIsExpanded(boolean isExpanded) {
        this.mIsExpanded = isExpanded;
        return this;
    }

    public BaseLocalHolder setIsShowMore(boolean isShowMore) {
        this.mIsShowMore = isShowMore;
        return this;
    }

    public BaseLocalHolder setIsSupportLongOpen(boolean isSupportLongOpen) {
        this.mIsSupportLongOpen = isSupportLongOpen;
        return this;
    }

    public BaseLocalHolder setOpListener(ContentListener listener) {
        this.mOpListener = listener;
        return this;
    }

    /**
     * Partial refresh hook, called by the adapter with a change payload; it does nothing here.
     */
    public void updateModel(JsonContent jsonContent) {
    }
}
