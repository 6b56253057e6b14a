/*
 * Supplies a shape's path for drawing and caches it until the animation, a trim path or a value
 * callback invalidates it. The constructor registers the shape animation with the layer and
 * listens to it. collectMatches then subscribes to simultaneous trim paths and hands the other
 * path modifiers to the animation. getPath rebuilds the path from the animated value, applies the
 * even-odd fill and the trim paths, and marks the cache valid.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class ShapePathContent
    implements PathProvider, ValueSource.Callback, KeyPathResolvable {

  public final Path path = new Path();
  public final DrawableList trimPaths = new DrawableList();
  public final String name;
  public final boolean hidden;
  public final LottieDrawable drawable;
  public final ShapePathAnimation trimPathAnimation;

  /**
   * Cleared by invalidate; getPath sets it after a successful rebuild or when the shape is hidden.
   */
  public boolean pathCached;
  @Nullable public List<PathModifierContent> pathContents;

  public ShapePathContent(
      LottieDrawable drawable, com.airbnb.lottie.model.layer.oIX0oI layer,
      ShapePathModel shapePath) {
    this.name = shapePath.getName();
    this.hidden = shapePath.isHidden();
    this.drawable = drawable;
    trimPathAnimation = shapePath.getShapePath().createAnimation();
    layer.xxIXOIIO(trimPathAnimation);
    trimPathAnimation.addUpdateListener(this);
  }

    /**
     * Called on any animation or trim change; clearing the cache first makes the next getPath
     * rebuild the path before the drawable redraws.
     */
    private void invalidate() {
    pathCached = false;
    drawable.invalidateSelf();
  }

  @Override public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    KeyPathResolver.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override public void onValueChanged() {
    invalidate();
  }

  @Override public void collectMatches(List<NamedNode> contentsBefore, List<NamedNode> contentsAfter) {
    List<PathModifierContent> pathContentsToAdd = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      NamedNode content = contentsBefore.get(i);
      if (content instanceof TrimPathContent
          && ((TrimPathContent) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
        TrimPathContent trimPath = (TrimPathContent) content;
        trimPaths.add(trimPath);
        trimPath.addListener(this);
      } else if (content instanceof PathModifierContent) {
        if (pathContentsToAdd == null) {
          pathContentsToAdd = new ArrayList<>();
        }
        pathContentsToAdd.add((PathModifierContent) content);
      }
    }
    trimPathAnimation.setShapeModifiers(pathContentsToAdd);
  }

  @Override public String getName() {
    return name;
  }

  @Override public Path getPath() {
    // While a value callback is set, the cache is ignored and the path is rebuilt on every call.
    if (pathCached && !trimPathAnimation.hasValueCallback()) {
      return path;
    }

    path.reset();

    if (hidden) {
      pathCached = true;
      return path;
    }

    Path trimmedPath = trimPathAnimation.getValue();
    // A null animated value leaves the path empty and uncached, so the next call tries again.
    if (trimmedPath == null) {
      return path;
    }
    path.set(trimmedPath);
    path.setFillType(Path.FillType.EVEN_ODD);
    trimPaths.draw(path);
    pathCached = true;
    return path;
  }

  @Override public <T> void addValueCallback(T property, @Nullable ObservableValue<T> callback) {
    // Only SHAPE_PATH is handled and other properties are ignored; a null callback is passed
    // through to the animation.
    if (property == PropertyKeys.SHAPE_PATH) {
      trimPathAnimation.setValueCallback((ObservableValue<Path>) callback);
    }
  }
}
