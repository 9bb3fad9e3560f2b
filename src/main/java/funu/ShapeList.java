/*
 * Ordered list of TrimPathContent items that are all applied to one Path.
 */
package funu;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeList {
    private List<TrimPathContent> contents = new ArrayList();

    void addItem(TrimPathContent trimPathContent) {
        this.contents.add(trimPathContent);
    }

    public void drawItems(Path path) {
        // Walks from the last item added to the first, so the newest trim is applied first.
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            CanvasLayerUtils.applyTrimPath(path, this.contents.get(size));
        }
    }
}
