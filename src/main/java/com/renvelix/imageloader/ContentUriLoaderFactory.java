package com.renvelix.imageloader;

import android.content.ContentResolver;
import android.net.Uri;

import funu.DataFetcher;
import funu.ModelLoader;
import funu.ModelLoaderFactory;
import funu.ModelLoaderRegistry;
import funu.UriLoader;

import java.io.InputStream;

/**
 * Serves as both the loader factory and the fetcher factory: the UriLoader it builds calls back
 * into this object for each Uri.
 */
public class ContentUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream>, UriLoader.FetcherFactory<InputStream> {

    private final ContentResolver contentResolver;

    public ContentUriLoaderFactory(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<InputStream> buildFetcher(Uri model) {
        return new ContentUriFetcher(contentResolver, model);
    }

    @Override
    public ModelLoader<Uri, InputStream> buildLoader(ModelLoaderRegistry multiFactory) {
        return new UriLoader<>(this);
    }
}
