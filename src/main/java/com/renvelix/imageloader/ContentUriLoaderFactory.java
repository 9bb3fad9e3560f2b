/*
 * Lets Glide load Uri models as streams through a ContentResolver. Glide calls
 * build(MultiModelLoaderFactory) to get a UriLoader that uses this object as its fetcher factory.
 * That loader then calls build(Uri) for each Uri it accepts and gets a StreamLocalUriFetcher that
 * reads through the held resolver.
 */
package com.renvelix.imageloader;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

import java.io.InputStream;

public class ContentUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream>, UriLoader.LocalUriFetcherFactory<InputStream> {

    /**
     * Set once in the constructor and shared by every fetcher this factory builds.
     */
    private final ContentResolver contentResolver;

    public ContentUriLoaderFactory(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<InputStream> build(Uri model) {
        return new StreamLocalUriFetcher(contentResolver, model);
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
        // Each call returns a new UriLoader, but all of them are backed by this same factory and
        // resolver.
        return new UriLoader<>(this);
    }

    /** Holds nothing that needs releasing. */
    @Override
    public void teardown() {
    }
}
