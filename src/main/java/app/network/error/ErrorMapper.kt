package app.network.error

import app.links.UrlHolder

/** Turns a failed network call into the error the screens show. */
interface ErrorMapper {
    fun toError(throwable: Throwable): UrlHolder
}
