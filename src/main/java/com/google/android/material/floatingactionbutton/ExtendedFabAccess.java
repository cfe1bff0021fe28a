package com.google.android.material.floatingactionbutton;

import java.lang.reflect.Field;

/**
 * The private paddings and original height of ExtendedFloatingActionButton that its size strategies
 * read (R8 merged copies of them into app.geocode.DelegateHost and app.imageloader.TaggedHolder);
 * nothing outside the class can read them but by reflection.
 */
public final class ExtendedFabAccess {
  private ExtendedFabAccess() {}

  public static int extendedPaddingStart(ExtendedFloatingActionButton button) {
    return read(button, "extendedPaddingStart");
  }

  public static int extendedPaddingEnd(ExtendedFloatingActionButton button) {
    return read(button, "extendedPaddingEnd");
  }

  public static int originalHeight(ExtendedFloatingActionButton button) {
    return read(button, "originalHeight");
  }

  private static int read(ExtendedFloatingActionButton button, String name) {
    try {
      Field field = ExtendedFloatingActionButton.class.getDeclaredField(name);
      field.setAccessible(true);
      return field.getInt(button);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
