/*
 * Error type carrying only a message, built on Throwable rather than Exception.
 */
package hu.evrezo.components.adverticum.data

internal class AdverticumError(message: String) : Throwable(message)
