/*
 * Stand-in for the chat SDK's scope elements (io.getstream.chat.android.client.scope; no registry
 * serves the SDK): what the app's client and user scopes (app.scope.CoroutineScopeHolder, the SDK's
 * scope code as R8 merged it) put in their coroutine contexts. Only the members those scopes use.
 */
package io.getstream.chat.android.client.scope

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/** Marks the client scope's context, so that calls made in it can be shared. */
class SharedCalls : AbstractCoroutineContextElement(SharedCalls) {
    companion object Key : CoroutineContext.Key<SharedCalls>
}

/** The id of the user a user scope runs for; null until a user connects. */
class UserIdentifier : AbstractCoroutineContextElement(KEY) {
    var value: String? = null

    companion object {
        @JvmField val KEY = object : CoroutineContext.Key<UserIdentifier> {}
    }
}

/** A user scope's job: the given job, which also tells whose work it runs. */
class UserJob(job: Job, val getUserId: () -> String?) : Job by job
