/*
 * Runs either as an interceptor that wraps another interceptor's call in a named system trace
 * section, or as a callback that reloads the newest messages on success and logs failures.
 */
package messages

import android.os.Trace
import chain.InterceptorChain
import errors.ErrorDescriber
import okhttp3.Interceptor
import interception.TracedInterceptor
import log.LogLevel
import phoneverify.PhoneVerifyContract
import result.Failure
import result.Outcome
import result.Success
import app.coroutines3.ResultCallback

// Serves two roles: a traced interceptor (section name + wrapped interceptor)
// and a result callback (reload action + contract providing the logger).
internal class MessageRefreshTask(private val first: Any?, private val second: Any?) :
    Interceptor, ResultCallback<Unit> {

    /**
     * The casts throw ClassCastException unless the task was built for the interceptor role.
     * Calling endSection in finally closes the section even if the call throws.
     */
    override fun proceed(chain: InterceptorChain): Any? {
        val sectionName = first as String
        val traced = second as TracedInterceptor
        try {
            Trace.beginSection(sectionName)
            return traced.interceptor.proceed(chain)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Expects the reload action and the contract; only a success triggers a reload.
     */
    override fun onResult(outcome: Outcome<Unit>) {
        val loadNewest = first as () -> Unit
        val contract = second as PhoneVerifyContract
        when (outcome) {
            is Success -> {
                loadNewest.invoke()
            }
            is Failure -> {
                val logger = contract.logger()
                val validator = logger.validator
                val tag = logger.tag
                val level = LogLevel.ERROR
                // Logs at ERROR only when the validator allows it for this tag, including the
                // error's message and its description.
                if (validator.isLoggable(level, tag)) {
                    val error = outcome.value
                    logger.delegate.log(
                        level,
                        tag,
                        "Could not load newest messages. Message: ${error.message()}. Cause: ${ErrorDescriber.describe(
                            error
                        )}",
                        null
                    )
                }
            }
        }
    }
}
