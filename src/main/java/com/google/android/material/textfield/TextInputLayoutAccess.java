package com.google.android.material.textfield;

import android.text.Editable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The members of TextInputLayout that its edit-text watcher reads (R8 merged a copy of that watcher
 * into app.forms.fields.FieldTextWatcher): the package-private ones are called here, the private
 * ones (restoringSavedState, placeholderEnabled, updatePlaceholderText) are reached by reflection,
 * as nothing outside the class can call them.
 */
public final class TextInputLayoutAccess {
  private TextInputLayoutAccess() {}

  public static void updateLabelState(TextInputLayout layout, boolean animate) {
    layout.updateLabelState(animate);
  }

  public static boolean isRestoringSavedState(TextInputLayout layout) {
    return (Boolean) read(layout, "restoringSavedState");
  }

  public static boolean isCounterEnabled(TextInputLayout layout) {
    return layout.counterEnabled;
  }

  public static void updateCounter(TextInputLayout layout, Editable text) {
    layout.updateCounter(text);
  }

  public static boolean isPlaceholderEnabled(TextInputLayout layout) {
    return (Boolean) read(layout, "placeholderEnabled");
  }

  public static void updatePlaceholderText(TextInputLayout layout, Editable text) {
    try {
      Method method = TextInputLayout.class.getDeclaredMethod("updatePlaceholderText", Editable.class);
      method.setAccessible(true);
      method.invoke(layout, text);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static int originalEditTextMinimumHeight(TextInputLayout layout) {
    return layout.originalEditTextMinimumHeight;
  }

  private static Object read(TextInputLayout layout, String name) {
    try {
      Field field = TextInputLayout.class.getDeclaredField(name);
      field.setAccessible(true);
      return field.get(layout);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
