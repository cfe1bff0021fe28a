package app.dispatch2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches private members of served libraries by reflection: the library
 * lambdas R8 merged into app.dispatch2.DispatchAdapter read and call their own classes' private fields
 * and methods, which no code outside those classes can name.
 */
public final class LibraryPrivates {
    private LibraryPrivates() {
    }

    /** The value of [target]'s private field [name], declared on [owner]. */
    public static Object get(Class<?> owner, Object target, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls [target]'s private method [name] of [owner] with [args] (matched by name and argument count). */
    public static Object call(Class<?> owner, Object target, String name, Object... args) {
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new IllegalStateException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No method " + name + " on " + owner.getName());
    }
}
