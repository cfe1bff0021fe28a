package app.auth

/** Another name of [auth.AuthIntentFactory]. */
typealias AuthIntents = auth.AuthIntentFactory
