/*
 * Holds an error label and message read by Gson; private setters leave deserialization as their
 * only source, and absent keys stay null.
 */
package com.oblera.scm.evrezo.model

import com.google.gson.annotations.SerializedName

class DiscussionError {

    constructor()

    @SerializedName("_error_label")
    var errorLabel: String? = null
        private set

    @SerializedName("_error_msg")
    var errorMessage: String? = null
        private set
}
