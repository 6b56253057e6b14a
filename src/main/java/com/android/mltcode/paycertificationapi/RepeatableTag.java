/*
 * Defines a runtime-retained annotation for methods and constructors. It carries string values and
 * is itself marked with a qualifier condition, so it can be read by reflection.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MethodMarkerBase
@QualifierCondition(qualifier = TargetQualifier.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(RepeatableTag.TagContainer.class)
@Documented
public @interface RepeatableTag {
  String[] value();

  @MethodMarkerBase
  @QualifierCondition(qualifier = TargetQualifier.class)
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @Documented
  public @interface TagContainer {
    // Holds the tags when RepeatableTag appears more than once on one element.
    RepeatableTag[] value();
  }
}
