/*
 * A Lottie layer that hands drawing, bounds and key-path resolution to a LayerContentGroup built
 * over an empty shape group named "__container". Blur and drop-shadow settings come from this
 * layer first and from fallbackLayer only when its own are null.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;

import java.util.Collections;
import java.util.List;

/**
 * 容器层
 */
public class ContainerLayer extends com.airbnb.lottie.model.layer.oIX0oI {
    public final LayerContentGroup compositionLayer;
    public final com.airbnb.lottie.model.layer.II0xO0 fallbackLayer;

    public ContainerLayer(LottieDrawable lottieDrawable, Layer layerModel, com.airbnb.lottie.model.layer.II0xO0 fallbackLayer, AnimationComposition composition) {
        super(lottieDrawable, layerModel);

        this.fallbackLayer = fallbackLayer;
        ShapeGroup containerShapeGroup = new ShapeGroup("__container", layerModel.oO(), false);
        compositionLayer = new LayerContentGroup(lottieDrawable, this, containerShapeGroup, composition);
        // Both lists are empty, so the group holds no content when construction finishes.
        compositionLayer.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void II0xO0(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.II0xO0(outBounds, parentMatrix, applyParents);
        // The superclass runs first. compositionLayer then writes into the same outBounds,
        // receiving the inherited field oO in place of parentMatrix.
        compositionLayer.getBounds(outBounds, oO, applyParents);
    }

    @Nullable
    @Override
    public BlurEffectSettings xoXoI() {
        // This layer's own blur settings win. fallbackLayer is asked only when they are null, and
        // its answer is returned even if it is also null.
        BlurEffectSettings b = super.xoXoI();
        if (b != null) {
            return b;
        }

        return fallbackLayer.xoXoI();
    }

    @Nullable
    @Override
    public DropShadowSettings OxI() {
        // Uses the same precedence as the blur lookup: own settings first, then fallbackLayer.
        DropShadowSettings b = super.OxI();
        if (b != null) {
            return b;
        }

        return fallbackLayer.OxI();
    }

    @Override
    public void oI0IIXIo(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // All drawing goes to compositionLayer, with parentMatrix and parentAlpha passed through
        // unchanged.
        compositionLayer.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public void ooXIXxIX(LayerKeyPath keyPath, int depth, List<LayerKeyPath> accumulator, LayerKeyPath currentPartialKeyPath) {
        // Key-path resolution is delegated to compositionLayer with every argument unchanged.
        compositionLayer.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
}
