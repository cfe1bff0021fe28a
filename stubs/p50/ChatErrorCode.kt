/*
 * Stand-in for the chat SDK's error codes (ChatErrorCode; the SDK's client internals are not served,
 * and its decompiled call code names the enum by its obfuscated name): the one code the app's call
 * code reads, a failed network response.
 */
package p50

enum class b_2(val code: Int, val description: String) {
    NETWORK_FAILED(1000, "Response is failed. See cause"),
}
