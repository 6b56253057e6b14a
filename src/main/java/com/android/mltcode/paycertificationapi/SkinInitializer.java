/*
 * Sets up skinning at application start: it logs a debug line, registers four view inflaters with
 * ThemeController, then loads the skin.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Application;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;

public final class SkinInitializer implements Initializer {
   @NonNull
   public static final SkinInitializer INSTANCE = new SkinInitializer();

   @Override
   public void initialize(@NonNull Application app) {
      LogUtils.d("SkinInitializer init");
       // loadSkin runs last, only after all four inflaters are registered on the controller that
       // init returns.
       ThemeController.init(app).
          addInflater(new AppCompatSkinInflater()).
          addInflater(new MaterialSkinInflater()).
          addInflater(new ConstraintSkinInflater()).
          addInflater(new CardViewSkinInflater()).
          loadSkin();
   }
}
