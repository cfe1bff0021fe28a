/*
 * Error body that Gson parses; errors may be absent, and the agent reads the first.
 */
package com.oblera.scm.evrezo.myads.detail

import com.google.gson.annotations.SerializedName

data class DeleteAdResponse(@SerializedName("errors") val errors: List<DeleteAdError>?)
