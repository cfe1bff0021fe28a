package androidx.lifecycle;

/**
 * The lifecycle of a lifecycle coroutine scope, whose Kotlin member is module-internal: the
 * decompiled copy of the scope's register block (androidx.lifecycle.r_2 kind 0) reads it here.
 */
public final class LifecycleScopeAccess {
    private LifecycleScopeAccess() {
    }

    public static Lifecycle lifecycle(Object scope) {
        return ((LifecycleCoroutineScopeImpl) scope).getLifecycle$lifecycle_common();
    }
}
