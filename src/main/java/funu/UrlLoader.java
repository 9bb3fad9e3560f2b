package funu;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.net.URL;

/**
     * A Loader for loading {@link InputStream}s from {@link URL}s by obtaining loader for
     * {@link GlideUrlKey}s from registered {@link ModelLoaderFactory}.
     */
   public class UrlLoader implements ModelLoader<URL, InputStream> {
    /**
     * Every URL request is delegated to the GlideUrlKey loader.
     */
    private final ModelLoader<GlideUrlKey, InputStream> modelLoader;
    
    public UrlLoader(ModelLoader<GlideUrlKey, InputStream> modelLoader) {
        super();
        this.modelLoader = modelLoader;
    }

    @Override
    public boolean handles(URL url) {
        // All URLs are valid.
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(URL model, int width, int height,
    		Options options) {
        // Wraps the URL in a GlideUrlKey; size and options pass through unchanged.
        return modelLoader.buildLoadData(new GlideUrlKey(model), width, height, options);
    }

    /**
     * Factory for loading {@link InputStream}s from {@link URL}s.
     */
    public static class LoaderFactory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(ModelLoaderRegistry registry) {
            // The delegate comes from the registry, so it uses whatever loader is registered for
            // GlideUrlKey to InputStream.
            return new UrlLoader(registry.build(GlideUrlKey.class, InputStream.class));
        }

    }
}
