/*
 * Mutable holder for one barrage entry: its text and prebuilt layout, its placement box, lane and
 * priority, a highlight flag and the source comment.
 */
package com.talnero.minivideo.adapter.barrage.model;

import android.text.BoringLayout;

import funu.Comment2;

/**
 * 数据载体
 */
public class BarrageItem {

    /**
     * item tag, the placeholder item uses COMMENTS_COMING_SOON
     */
    public String tag;
    public CharSequence text;
    public int speedLevel;
    public BoringLayout layout;
    public int lane = 0;
    public int priority = -1;
    public float top;
    /**
     * This is the unscrolled x position. The view subtracts the scroll offset when it draws and
     * hit-tests the item.
     */
    public float left;
    public float width;
    public float height;
    public boolean highlighted = false;
    // comment data
    public Comment2 comment;
}
