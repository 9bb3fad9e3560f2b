package funu;

import com.talnero.content.base.ContentContainer;
import com.talnero.core.lang.ContentType;

/**
 * Makes an empty group of content that a screen fills itself.
 */
public final class ContainerFactory {
    private ContainerFactory() {
    }

    public static ContentContainer createContainer(ContentType type, String id, String name) {
        return new ContentContainer(type, id, name);
    }
}
