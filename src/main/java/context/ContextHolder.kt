package context

/**
 * One of the modules the singleton component `app.di.NetworkComponent` is built with; the graph
 * reads no member of it.
 */
class ContextHolder
