/*
 * Abstract holder for an ad's id, URL, title and description; subclasses fill the protected fields
 * and callers read them through the getters.
 */
package com.talnero.ads;

public abstract class AdInfo {
    protected String id;
    protected String url;
    protected String title;
    protected String description;

    public String getTitle() {
        return this.title;
    }

    public String getId() {
        return this.id;
    }

    public String getDescription() {
        return this.description;
    }

    public String getUrl() {
        return this.url;
    }
}
