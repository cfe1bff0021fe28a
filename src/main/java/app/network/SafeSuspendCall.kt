package app.network

import app.network.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CancellationException

/**
 * Base for one-shot suspend operations. invoke returns failures as a Result instead of throwing.
 */
abstract class SafeSuspendCall<in Params, out T> {
    companion object {
        // Connectivity failures; these are expected and not reported.
        @JvmField
        val transientExceptions = listOf(
            UnknownHostException::class.java,
            SocketTimeoutException::class.java,
            InterruptedException::class.java,
            ApiException::class.java,
            ConnectException::class.java,
            SocketException::class.java,
            SSLHandshakeException::class.java
        )

        @JvmStatic
        fun reportError(e: Exception) {
            // isInstance also matches subclasses of the listed types, so those are skipped too.
            if (transientExceptions.none { it.isInstance(e) }) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    abstract suspend fun execute(params: Params): T

    /**
     * Unlike invoke, exceptions here reach the collector and are not reported.
     */
    fun asFlow(params: Params): Flow<T> = flow { emit(execute(params)) }

    /**
     * The call as an RxJava Single, for the presenters that subscribe to a use case: it runs on the
     * scheduler the Single is subscribed on; a call that returns nothing succeeds with Unit.
     */
    fun single(params: Params): Single<Any> = Single.create { emitter ->
        // Disposed while it runs, the step is interrupted: its error reaches no one (handed to RxJava's
        // plugins, it would end the app).
        runCatching { runBlocking { execute(params) } ?: Unit }.fold(emitter::onSuccess) { emitter.tryOnError(it) }
    }

    suspend operator fun invoke(params: Params): Result<T> = try {
        Result.success(execute(params))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        reportError(e)
        Result.failure(e)
    }
}
