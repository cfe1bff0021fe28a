package com.oblera.scm.evrezo.network.auth.model

import app.annotations.JsonAlias

/**
 * Holds only the email address, annotated with the JSON name "email".
 */
internal data class NetworkResetPassword(@field:JsonAlias("email") val email: String)
