package l

/** The obfuscated name the activities give appcompat's base activity. */
typealias j_2 = androidx.appcompat.app.AppCompatActivity
