package login

/** Another name of [auth.AuthIntentFactory]. */
typealias LoginIntents = auth.AuthIntentFactory
