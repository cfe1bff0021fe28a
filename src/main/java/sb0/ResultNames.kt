/*
 * The chat SDK's result library (io.getstream.result, served as stream-result-jvm) under the
 * made-up names the decompiled files give it: h_2 = Result, g_2 = Result.Success, f_2 =
 * Result.Failure, e_2 = Error, a_2 = Error.GenericError, d_2 = Error.ThrowableError, c_2 =
 * Error.NetworkError. Kotlin callers that read a result's value as `.a` add `import sb0.a`.
 */
package sb0

import io.getstream.result.Error
import io.getstream.result.Result

typealias h_2<T> = Result<T>
typealias g_2<T> = Result.Success<T>
typealias f_2 = Result.Failure
typealias e_2 = Error
typealias a_2 = Error.GenericError
typealias d_2 = Error.ThrowableError
typealias c_2 = Error.NetworkError

/** A success's value under its obfuscated name. */
val <T : Any> Result.Success<T>.a: T get() = value

/** A failure's error under its obfuscated name. */
val Result.Failure.a: Error get() = value
