package app.retry

/**
 * One of the entry-point interfaces that the Hilt singleton component (`app.di.NetworkComponent`)
 * implements. Nothing calls a member through it, so it declares none.
 */
interface RetryPolicy
