/*
 * Closed set of failure kinds that EvrezoErrorHandler picks from a throwable, most of them holding
 * an optional text message taken from the server's error body. Callers can match on the subtype
 * exhaustively because the class is sealed.
 */
package com.oblera.scm.evrezo.network.common.error

public sealed class ErrorEntity(public val message: String?) {
    public class BadRequest(message: String? = null) : ErrorEntity(message)
    public class UpgradeRequired(message: String? = null) : ErrorEntity(message)
    /**
     * Holds the whole parsed error body instead of a message, so the inherited message is always
     * null here.
     */
    public class UnprocessableEntity(public val error: NetworkError? = null) : ErrorEntity(null)
    public class Unknown(message: String? = null) : ErrorEntity(message)
    public class ServiceUnavailable(message: String? = null) : ErrorEntity(message)
    public class Gone(message: String? = null) : ErrorEntity(message)
    public class Forbidden(message: String? = null) : ErrorEntity(message)
    public class NotFound(message: String? = null) : ErrorEntity(message)
    public class Conflict(message: String? = null) : ErrorEntity(message)
    public class Network(message: String? = null) : ErrorEntity(message)
    public class Generic(message: String? = null) : ErrorEntity(message)
}
