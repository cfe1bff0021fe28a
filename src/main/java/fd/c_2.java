package fd;

/**
 * R8's merged static helpers under the made-up name the decompiled files call them by (each caller's
 * member is added here as it is written). l is the chat SDK's network error of an error code (its
 * message and code, the HTTP status, unknown when mask bit 2 is set, and the cause).
 */
public final class c_2 {
    private c_2() {
    }

    public static io.getstream.result.Error.NetworkError l(p50.b_2 code, int statusCode, Throwable cause, int mask) {
        int status = (mask & 2) != 0 ? io.getstream.result.Error.NetworkError.UNKNOWN_STATUS_CODE : statusCode;
        return new io.getstream.result.Error.NetworkError(code.getDescription(), code.getCode(), status, cause);
    }
}
