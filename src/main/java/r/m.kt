package r

/**
 * Missing from the first commit: an R8-merged interface that app.delegates.DelegatingHandler
 * implements beside its named ones; no caller reaches a member through it.
 */
interface m
