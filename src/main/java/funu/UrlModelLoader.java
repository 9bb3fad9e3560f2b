/*
 * Image model loader for ImageModel that handles every model. URLs that ImageUrlHelper marks as
 * custom get a CustomUrlFetcher, others go to the base loader, which wraps the
 * ImageUrl-to-InputStream loader the factory builds. The cache key comes from the model's URL
 * through ImageUrlHelper, and each factory shares one model URL cache, built with 200L, across all
 * loaders it builds.
 */
package funu;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

public class UrlModelLoader extends BaseUrlLoader<ImageModel> {

    @Override
    protected String getCacheKey(ImageModel url, int width, int height, Options options) {
        return ImageUrlHelper.getCacheKey(url.getUrl());
    }

    @Override
    public boolean handles(ImageModel model) {
        return true;
    }

    @Override
    public ModelDataLoader.LoadData<InputStream> buildLoadData(ImageModel model, int width, int height,
                                           Options options) {
        String url = ImageUrlHelper.getLoadUrl(model.getUrl());
        // The custom check uses the transformed load URL, not the raw model URL; for custom URLs
        // the ImageUrl of that load URL is the data's key.
        if (!ImageUrlHelper.isCustomUrl(url)) {
            return super.buildLoadData(model, width, height, options);
        }

        // custom urls are fetched by a dedicated fetcher instead of the default loader
        return new ModelDataLoader.LoadData<InputStream>(new ImageUrl(url), new CustomUrlFetcher(url));
    }

    /**
     * Private, so instances come only from UrlModelLoaderFactory.
     */
    private UrlModelLoader(ModelDataLoader<ImageUrl, InputStream> concreteLoader,
                           ModelUrlCache<ImageModel, ImageUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    public static class UrlModelLoaderFactory implements ModelDataLoaderFactory<ImageModel, InputStream> {
        /**
         * Created once per factory, so every loader from the same factory shares it.
         */
        private final ModelUrlCache<ImageModel, ImageUrl> cache = new ModelUrlCache<ImageModel, ImageUrl>(200L);

        @Override
        public ModelDataLoader<ImageModel, InputStream> build(LoaderRegistry multiFactory) {
            return new UrlModelLoader(multiFactory.build(ImageUrl.class, InputStream.class), cache);
        }
    }
}
