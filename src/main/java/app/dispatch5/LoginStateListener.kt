/*
 * Serves two roles. As an Rx Single source, it configures the context before emitting. As a Task
 * listener, on a successful token task it registers the device for a logged-in user and then
 * stores the token.
 */
package app.dispatch5

import io.reactivex.rxjava3.core.SingleEmitter as ResultEmitter
import kotlinx.coroutines.runBlocking
import io.reactivex.rxjava3.core.SingleOnSubscribe as SubscribeHandler
import startup.ContextSetup
import com.google.android.gms.tasks.OnCompleteListener as CompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.EmptyCoroutineContext

class LoginStateListener(
    val appInitializer: AppInitializer,
) : SubscribeHandler<Unit>, CompleteListener<String> {
    override fun subscribe(emitter: ResultEmitter<Unit>) {
        ContextSetup.configure(appInitializer.context, 2)
        emitter.onSuccess(Unit)
    }

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result as String?
            val initializer = appInitializer
            // Blocks this thread until the case-0 lookup of loadSession returns the stored auth
            // token, which may be null.
            val authToken = runBlocking(EmptyCoroutineContext) { loadSession(0, initializer) } as String?
            if (initializer.accountProvider.isLoggedIn() && authToken != null) {
                initializer.signalHandler.registerDevice(authToken, token!!)
            }
            com.bumptech.glide.d_2.c = token
        }
    }
}
