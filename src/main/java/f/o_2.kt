package f

/** The obfuscated name the files give the activity library's base activity (what requireActivity() is and Hilt activities extend). */
typealias o_2 = androidx.activity.ComponentActivity
