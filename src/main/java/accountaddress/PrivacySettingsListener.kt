package accountaddress

/** Hears each change of a privacy setting's switch (PrivacySettingsItemView on the account page). */
fun interface PrivacySettingsListener {
    fun onUpdate()
}
