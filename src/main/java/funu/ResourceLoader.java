/*
 * A generic factory that produces a DrawableLoader from a Glide DataSource and a flag.
 */
package funu;

import com.bumptech.glide.load.DataSource;

public interface ResourceLoader<ResourceType> {
    DrawableLoader<ResourceType> load(DataSource dataSource, boolean flag);
}
