/*
 * Immutable model of a named rectangle with animatable position and size plus hidden and reversed
 * flags. toContentNode turns the model into a ShapeNode bound to the given drawable and layer.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class RectangleShape implements ContentModel {
    public final boolean hidden;
    public final String name;
    public final AnimatableValue<PointF, PointF> position;
    public final boolean reversed;
    public final AnimatablePointValue size;

    /**
     * Arguments map in order to name, position, size, hidden flag z and reversed flag z2; none is
     * checked, so null values are stored as given.
     */
    public RectangleShape(String str, AnimatableValue<PointF, PointF> animatableValue, AnimatablePointValue animatablePointValue, boolean z, boolean z2) {
        this.name = str;
        this.position = animatableValue;
        this.size = animatablePointValue;
        this.hidden = z;
        this.reversed = z2;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return this.position;
    }

    public AnimatablePointValue getSize() {
        return this.size;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isReversed() {
        return this.reversed;
    }

    @Override
    public NamedNode toContentNode(LottieDrawable lottieDrawable, AnimationComposition animationComposition, com.airbnb.lottie.model.layer.oIX0oI layer) {
        // Creates a new node on each call, passing this model and the layer; the
        // animationComposition argument is not passed on.
        return new ShapeNode(lottieDrawable, layer, this);
    }

    public String getName() {
        return this.name;
    }
}
