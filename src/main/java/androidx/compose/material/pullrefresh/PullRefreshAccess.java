package androidx.compose.material.pullrefresh;

/** Public view of PullRefreshState's module-internal pull handling (app.dispatch.BoundReferenceInvoker's reference to it). */
public final class PullRefreshAccess {
    private PullRefreshAccess() {
    }

    public static float onPull(PullRefreshState state, float pullDelta) {
        return state.onPull$material_release(pullDelta);
    }
}
