/*
 * Gson request body carrying the email address for a password reset.
 */
package com.oblera.scm.evrezo.network.auth.model

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkResetPassword(@field:JsonAlias("email") val email: String)
