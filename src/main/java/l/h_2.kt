package l

/** The obfuscated name the click listeners give appcompat's alert dialog. */
typealias h_2 = androidx.appcompat.app.AlertDialog
