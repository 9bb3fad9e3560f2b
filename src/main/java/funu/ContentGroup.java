/*
 * Composite node in an animation render tree: it builds child nodes from shape models and uses the
 * first ShapeContentData among those models as its transform. Drawing, bounds, path building and
 * key-path lookup are then forwarded to the children. Drawing, measuring and path building walk
 * the children from last to first. The transform's matrix is pre-concatenated onto the parent
 * matrix, and its opacity scales the alpha passed down. When the drawable's u() flag is set, two
 * or more drawables exist and alpha is below 255, the children are composited in one saved layer
 * instead. The same scratch matrix and path are overwritten on every call.
 */
package funu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import funu.KeyPathElement;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups content nodes so they are drawn, measured and resolved as one unit;
 * an optional transform applies to all of them.
 */
public class ContentGroup implements CanvasDrawer, PathContent, Animation.AnimationListener, KeyPathElement {
  /**
   * Scratch matrix shared by drawCanvas, drawRect, getPath and getMatrix, each of which resets or
   * overwrites it. Without a transform, the Matrix returned by getMatrix is this object, so it
   * changes on later calls.
   */
  private final Matrix matrix = new Matrix();
  private final Path path = new Path();
  private final RectF contentBounds = new RectF();
  private final String groupName;
  private final boolean hidden;
  private final List<GraphNode> contents;
  private final LottieDrawable lottieDrawable;
  /**
   * Filled lazily by getPathContents on its first call and never rebuilt afterwards.
   */
  private List<PathContent> contentChildren;
  private TransformMatrix transform;
  private Paint layerPaint = new LayerPaint();

  private RectF layerBounds = new RectF();

  public ContentGroup(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.c layer, ShapeGroup shapeGroup) {
    this(lottieDrawable, layer, shapeGroup.b(), shapeGroup.c(),
        createContents(lottieDrawable, layer, shapeGroup.a()),
        findTransform(shapeGroup.a()));
  }

  private static List<GraphNode> createContents(LottieDrawable lottieDrawable,
      com.airbnb.lottie.model.layer.c layer, List<ContentModel> contentModels) {
    List<GraphNode> animatableContents = new ArrayList<>(contentModels.size());
    for (int i = 0; i < contentModels.size(); i++) {
      GraphNode content = contentModels.get(i).toContent(lottieDrawable, layer);
      // toContent may return null. Such models are dropped, so contents can be shorter than the
      // model list.
      if (content != null) {
        animatableContents.add(content);
      }
    }
    return animatableContents;
  }

  /**
   * Only the first ShapeContentData is used. With none, the result is null and the group draws
   * untransformed.
   */
  static ShapeContentData findTransform(List<ContentModel> contentModels) {
    for (int i = 0; i < contentModels.size(); i++) {
      ContentModel contentModel = contentModels.get(i);
      if (contentModel instanceof ShapeContentData) {
        return (ShapeContentData) contentModel;
      }
    }
    return null;
  }

  ContentGroup(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.c layer, String name, boolean hidden,
                      List<GraphNode> contents, ShapeContentData transform) {
    this.groupName = name;
    this.lottieDrawable = lottieDrawable;
    this.hidden = hidden;
    this.contents = contents;

    if (transform != null) {
      this.transform = transform.createContent();
      // Registering the animations with the layer lets them advance with it. The listener routes
      // value changes to onValueChanged, which invalidates the drawable.
      this.transform.addAnimationsToLayer(layer);
      this.transform.addListener(this);
    }

    // LinkVisitor children are collected in reverse order, and the loop below walks that list
    // backwards, so visitors run in their original forward order. Each visitor gets an iterator
    // positioned at the end of contents. For example, [A, V1, B, V2] collects [V2, V1] and then
    // visits V1 before V2.
    List<LinkVisitor> trimPathContentsToDisplay = new ArrayList<>();
    for (int i = contents.size() - 1; i >= 0; i--) {
      GraphNode content = contents.get(i);
      if (content instanceof LinkVisitor) {
        trimPathContentsToDisplay.add((LinkVisitor) content);
      }
    }
    for (int i = trimPathContentsToDisplay.size() - 1; i >= 0; i--) {
      trimPathContentsToDisplay.get(i).visit(contents.listIterator(contents.size()));
    }
  }

  @Override public void onValueChanged() {
    lottieDrawable.invalidateSelf();
  }

  @Override public void connect(List<GraphNode> contentsBefore, List<GraphNode> contentsAfter) {
    List<GraphNode> myContentsBefore =
        new ArrayList<>(contentsBefore.size() + contents.size());
    myContentsBefore.addAll(contentsBefore);

    // Iterate from last to first.
    for (int i = contents.size() - 1; i >= 0; i--) {
      GraphNode content = contents.get(i);
      // Each child receives, as its "before" list, the parent's earlier contents plus the children
      // already handled, and as its "after" list, the children at lower indices.
      content.connect(myContentsBefore, contents.subList(0, i));
      myContentsBefore.add(content);
    }
  }

  @Override
  public void drawCanvas(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    matrix.set(parentMatrix);
    if (transform != null) {
      matrix.preConcat(transform.getMatrix());
      int opacity = transform.getOpacity() == null ? 100 : (Integer) transform.getOpacity().getValue();
      // Example: opacity 50 and parentAlpha 200 give 50 / 100 × 200 / 255 × 255 = 100.
      parentAlpha = (int) (opacity / 100f * parentAlpha / 255f * 255f);
    }

    // With a saved layer, the children draw at full alpha into the layer, and the layer is then
    // blended once at parentAlpha instead of each child being faded separately.
    boolean isRenderingWithPixelLimit = lottieDrawable.u() && hasMultipleDrawables() && parentAlpha != 255;
    if (isRenderingWithPixelLimit) {
      layerBounds.set(0, 0, 0, 0);
      drawRect(layerBounds, matrix, true);
      layerPaint.setAlpha(parentAlpha);
      CanvasLayerUtils.saveLayer(canvas, layerBounds, layerPaint);
    }

    int childAlpha = isRenderingWithPixelLimit ? 255 : parentAlpha;
    for (int i = contents.size() - 1; i >= 0; i--) {
      Object content = contents.get(i);
      if (content instanceof CanvasDrawer) {
        ((CanvasDrawer) content).drawCanvas(canvas, matrix, childAlpha);
      }
    }

    if (isRenderingWithPixelLimit) {
      // Pairs with the saveLayer above so that the canvas state is balanced.
      canvas.restore();
    }
  }

  @Override public void drawRect(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    matrix.set(parentMatrix);
    if (transform != null) {
      matrix.preConcat(transform.getMatrix());
    }

    // Children write into contentBounds, which is unioned into outBounds. A union only grows a
    // rectangle, so the starting value of outBounds counts toward the result.
    contentBounds.set(0, 0, 0, 0);
    for (int i = contents.size() - 1; i >= 0; i--) {
      GraphNode content = contents.get(i);
      if (content instanceof CanvasDrawer) {
        ((CanvasDrawer) content).drawRect(contentBounds, matrix, applyParents);
        outBounds.union(contentBounds);
      }
    }
  }

  // Search for CanvasDrawers such that we can determine if we need to render in a layer.
  private boolean hasMultipleDrawables() {
    int childDrawablesCount = 0;
    for (int i = 0; i < contents.size(); i++) {
      // Counting stops at the second drawable, since two are enough to decide.
      if (contents.get(i) instanceof CanvasDrawer
          && ++childDrawablesCount >= 2) {
        return true;
      }
    }

    return false;
  }

  @Override public String getName() {
    return groupName;
  }

  @Override public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    if (!keyPath.c(getName(), depth)) {
      // This path doesn't match the key path. Nothing to do.
      return;
    }
    // A group named "__container" is left out of the partial path, so it never appears in resolved
    // key paths, but its children are still searched.
    if (!"__container".equals(getName())) {
      currentPartialKeyPath = currentPartialKeyPath.addKey(getName());
      if (keyPath.a(getName(), depth)) {
        accumulator.add(currentPartialKeyPath.resolve(this));
      }
    }

    if (keyPath.d(getName(), depth)) {
      // Children are searched at the depth advanced by the key path's b() result for this name.
      int newDepth = depth + keyPath.b(getName(), depth);
      for (int i = 0; i < contents.size(); i++) {
        GraphNode child = contents.get(i);
        if (child instanceof KeyPathElement) {
          ((KeyPathElement) child).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
        }
      }
    }
  }

  @Override
  public <T> void addValueCallback(T property, ValueCallback<T> callback) {
    // Callbacks only reach the transform. A group without a transform ignores them.
    if (transform != null) {
      transform.applyValueCallback(property, callback);
    }
  }

  @Override public Path getPath() {
    // Only the transform's own matrix is applied, never a parent's. The reset leaves identity when
    // there is no transform.
    matrix.reset();

    if (transform != null) {
      matrix.set(transform.getMatrix());
    }
    path.reset();

    // A hidden group returns the emptied path.
    if (hidden) {
      return path;
    }

    for (int i = contents.size() - 1; i >= 0; i--) {
      GraphNode content = contents.get(i);
      if (content instanceof PathContent) {
        path.addPath(((PathContent) content).getPath(), matrix);
      }
    }
    return path;
  }

  List<PathContent> getPathContents() {
    if (contentChildren == null) {
      contentChildren = new ArrayList<>();
      for (int i = 0; i < contents.size(); i++) {
        GraphNode content = contents.get(i);
        if (content instanceof PathContent) {
          contentChildren.add((PathContent) content);
        }
      }
    }
    return contentChildren;
  }

  Matrix getMatrix() {
    if (transform != null) {
      return transform.getMatrix();
    }
    matrix.reset();
    return matrix;
  }
}
