package account3

/** Told to the session observers each time an account is saved on the device. */
data object AccountSessionChanged
