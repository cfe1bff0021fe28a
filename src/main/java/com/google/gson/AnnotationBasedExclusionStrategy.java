/*
 * Skips a field only when it carries NotRequired with value false; classes are never skipped.
 */
package com.google.gson;

import com.google.gson.annotations.NotRequired;

public class AnnotationBasedExclusionStrategy implements ExclusionStrategy {

  public boolean shouldSkipField(FieldAttributes fieldAttributes) {
    NotRequired notRequired = fieldAttributes.getAnnotation(NotRequired.class);
    // An absent annotation gives null, so unannotated fields and those with value true are kept.
    return notRequired != null && !notRequired.value();
  }

  public boolean shouldSkipClass(Class<?> aClass) {
    return false;
  }
}
