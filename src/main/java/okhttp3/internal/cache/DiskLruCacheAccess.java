package okhttp3.internal.cache;

/** Public view of DiskLruCache.Editor's module-internal detach (app.lambdas.LambdaDispatcher's copy of its failed-write callback). */
public final class DiskLruCacheAccess {
    private DiskLruCacheAccess() {
    }

    public static void detach(DiskLruCache.Editor editor) {
        editor.detach$okhttp();
    }
}
