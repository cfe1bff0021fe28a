package fd;

import androidx.compose.runtime.Composer;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * R8's merged static helpers under the made-up name the decompiled files call them by (each caller's
 * member is added here as it is written). r runs a composable function by its class and method name
 * with the given arguments, the caller's composer and changed flags of 0 (ui-tooling's
 * ComposableInvoker, which is not on the class path: the preview screen's content, UiLambda's last
 * mode). l is the chat SDK's network error of an error code (its message and code, the HTTP status,
 * unknown when mask bit 2 is set, and the cause).
 */
public final class c_2 {
    private c_2() {
    }

    public static void r(String className, String methodName, Composer composer, Object... args) {
        try {
            for (Method method : Class.forName(className).getDeclaredMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals(methodName) && types.length > args.length
                        && types[args.length] == Composer.class) {
                    Object[] values = Arrays.copyOf(args, types.length);
                    values[args.length] = composer;
                    for (int i = args.length + 1; i < types.length; i++) {
                        values[i] = 0;
                    }
                    method.setAccessible(true);
                    method.invoke(null, values);
                    return;
                }
            }
            throw new NoSuchMethodException(className + "." + methodName);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No composable " + className + "." + methodName, e);
        }
    }

    public static io.getstream.result.Error.NetworkError l(p50.b_2 code, int statusCode, Throwable cause, int mask) {
        int status = (mask & 2) != 0 ? io.getstream.result.Error.NetworkError.UNKNOWN_STATUS_CODE : statusCode;
        return new io.getstream.result.Error.NetworkError(code.getDescription(), code.getCode(), status, cause);
    }
}
