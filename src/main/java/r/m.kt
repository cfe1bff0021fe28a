package r

/**
 * An R8-merged interface that app.delegates.DelegatingHandler
 * implements beside its named ones; no caller reaches a member through it.
 */
interface m
