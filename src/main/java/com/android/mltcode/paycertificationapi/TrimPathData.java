/*
 * Immutable description of a trim-path shape item: a name, animatable start, end and offset
 * values, and a hidden flag. toContent builds a new TrimPathContent on each call, bound to the
 * given drawable and layer and given this object so the content reads its values from here.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.layer.BaseLayer;

public class TrimPathData implements ShapeItem {
   public final String name;
   public final AnimatableFloat start;
   public final AnimatableFloat end;
   public final AnimatableOffset offset;
   public final boolean hidden;

   public TrimPathData(String name, AnimatableFloat start, AnimatableFloat end, AnimatableOffset offset, boolean hidden) {
      this.name = name;
      this.start = start;
      this.end = end;
      this.offset = offset;
      this.hidden = hidden;
   }

   public String getName() {
      return this.name;
   }

   public AnimatableFloat getStart() {
      return this.start;
   }

   public AnimatableFloat getEnd() {
      return this.end;
   }

   public AnimatableOffset getOffset() {
      return this.offset;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   @Override
   @Nullable
   public NamedNode toContent(LottieDrawableHost drawable, BaseLayer layer) {
      return new TrimPathContent(drawable, layer, this);
   }
}
