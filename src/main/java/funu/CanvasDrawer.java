/*
 * A graph node that draws onto a canvas with a parent matrix and alpha, and fills a bounds
 * rectangle.
 */
package funu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface CanvasDrawer extends GraphNode {

    void drawCanvas(Canvas canvas, Matrix parentMatrix, int alpha);

    void drawRect(RectF res, Matrix parentMatrix, boolean child);
}
