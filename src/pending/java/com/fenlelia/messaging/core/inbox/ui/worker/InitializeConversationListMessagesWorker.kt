/*
 * Runs conversation-list message initialization as a WorkManager job. WorkManager's default
 * factory uses the two-argument constructor, which builds its own initializer; the three-argument
 * constructor takes it directly.
 */
package com.fenlelia.messaging.core.inbox.ui.worker

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.android.gms.internal.measurement.i3_2
import f6.InitializeConversationListMessages
import io.reactivex.Single

internal class InitializeConversationListMessagesWorker constructor(
    context: Context,
    workerParameters: WorkerParameters,
    private val initializeConversationListMessages: InitializeConversationListMessages
) : RxWorker(context, workerParameters) {

    // region constructor
    constructor(context: Context, workerParameters: WorkerParameters) : this(
        context,
        workerParameters,
        i3_2.e().let { InitializeConversationListMessages() }
    )
    // endregion

    override fun createWork(): Single<Result> {
        // Errors become failure rather than retry, so WorkManager does not rerun a failed
        // initialization.
        return initializeConversationListMessages
            .run()
            .map { Result.success() }
            .onErrorReturn { Result.failure() }
    }
}
