package com.android.mltcode.paycertificationapi;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;

public final class SkinInitializer implements Initializer {
   @NonNullable
   public static final SkinInitializer INSTANCE = new SkinInitializer();

   @Override
   public void initialize(@NonNullable Application app) {
      LogUtils.d("SkinInitializer init");
       // loadSkin runs last, after all four inflaters have been added to the manager that init
       // returned.
       SkinManager.init(app).
          addInflater(new AppCompatSkinInflater()).
          addInflater(new MaterialSkinInflater()).
          addInflater(new ConstraintSkinInflater()).
          addInflater(new CardViewSkinInflater()).
          loadSkin();
   }
}
