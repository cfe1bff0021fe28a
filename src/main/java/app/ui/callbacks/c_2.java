package app.ui.callbacks;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

/**
 * A two-argument check on type constructors. The implementation defines what the argument order means.
 */
public interface c_2 {
    boolean a(TypeConstructor first, TypeConstructor second);
}
