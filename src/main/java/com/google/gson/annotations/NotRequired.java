package com.google.gson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation for fields, read by
 * {@code AnnotationBasedExclusionStrategy}: a field annotated with
 * {@code value = false} is skipped, any other field is kept.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotRequired {
  boolean value() default true;
}
