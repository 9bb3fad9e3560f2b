package com.talnero.rmi.entity;

/**
 * An image of a post as the post calls send it: its address and size.
 */
public class PostImage {
    private final String url;
    private final int width;
    private final int height;

    public PostImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
