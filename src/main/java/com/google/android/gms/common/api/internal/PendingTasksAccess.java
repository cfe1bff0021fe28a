package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Public door to play-services-base's package-private completion listener zaac: once a pending
 * task completes, its source leaves the sources zaad keeps (app.dispatch3.Delegate kind 10, the
 * copy of zaac.onComplete, calls it).
 */
public final class PendingTasksAccess {
    private PendingTasksAccess() {
    }

    public static void onComplete(zaad registry, TaskCompletionSource source, Task task) {
        new zaac(registry, source).onComplete(task);
    }
}
