/*
 * Stand-in for the chat SDK's error body (ErrorResponse; the SDK's client internals are not served):
 * the fields a failed chat response's JSON carries that the call code reads, a = code,
 * b = message, c = status code, e = the link to more information.
 */
package r60

import com.google.gson.annotations.SerializedName

class j0_2(
    @SerializedName("code") @JvmField val a: Int = -1,
    @SerializedName("message") @JvmField val b: String = "",
    @SerializedName("StatusCode") @JvmField val c: Int = -1,
    @SerializedName("more_info") @JvmField val e: String = "",
)
