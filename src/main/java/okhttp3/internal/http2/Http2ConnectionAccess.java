package okhttp3.internal.http2;

/** Public view of Http2Connection's module-internal listener (app.lambdas.AccountPresenter's copies of its reader callbacks). */
public final class Http2ConnectionAccess {
    private Http2ConnectionAccess() {
    }

    public static Http2Connection.Listener listener(Http2Connection connection) {
        return connection.getListener$okhttp();
    }
}
