package com.google.android.gms.tasks;

/**
 * Public door to play-services-tasks' package-private zzs, the token listener a
 * TaskCompletionSource built with a CancellationToken registers: a cancelled token cancels the
 * source's task (app.delegates.DelegatingHandler's copy of zzs.onCanceled calls it).
 */
public final class TaskCancelAccess {
    private TaskCancelAccess() {
    }

    public static void cancel(TaskCompletionSource source) {
        new zzs(source).onCanceled();
    }
}
