package app.dispatch5

import emission.ResultEmitter
import kotlinx.coroutines.runBlocking
import reactive.SubscribeHandler
import startup.ContextSetup
import tasks.CompleteListener
import tasks.Task
import kotlin.coroutines.EmptyCoroutineContext

class LoginStateListener(
    val appInitializer: AppInitializer,
) : SubscribeHandler, CompleteListener {
    override fun subscribe(emitter: ResultEmitter) {
        ContextSetup.configure(appInitializer.context, 2)
        emitter.emit(Unit)
    }

    override fun onComplete(task: Task) {
        if (task.isSuccessful()) {
            val token = task.getResult() as String?
            val initializer = appInitializer
            // Blocks the calling thread until the stored auth token is read; case 0 of loadSession
            // selects the local gateway.
            val authToken = runBlocking(EmptyCoroutineContext) { loadSession(0, initializer) } as String?
            if (initializer.accountProvider.isLoggedIn() && authToken != null) {
                // token!! throws if the task succeeded with a null result while the user is logged
                // in with a token.
                initializer.signalHandler.registerPushToken(authToken, token!!)
            }
            com.bumptech.glide.d_2.c = token
        }
    }
}
