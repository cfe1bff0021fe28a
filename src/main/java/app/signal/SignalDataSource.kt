package app.signal

/**
 * The Signal client that `app.retry.SignalSubscriber` posts through
 * (the graph builds it on [SignalApi]).
 */
class SignalDataSource(val api: SignalApi) {
    companion object {
        /**
         * A device's registration body, as the older `com.oblera.hungary.signal.data.SignalDataSource`
         * builds it: domain and push token always, the platform unless [withPlatform] is false, the
         * user id when given.
         */
        @JvmStatic
        fun createDeviceRequest(token: String, withPlatform: Boolean, userId: Long?): HashMap<String, Any> =
            HashMap<String, Any>().apply {
                put("domain", "evrezo_general")
                put("token", token)
                if (withPlatform) {
                    put("platform", "Android")
                }
                userId?.let { put("user_id", it) }
            }
    }
}
