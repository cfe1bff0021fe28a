package app.preferences

import android.content.SharedPreferences

/** Stores [stringValue] under [key], or removes the key when it is null. */
fun SharedPreferences.putOrRemove(key: String, stringValue: String?) {
    val editor = edit()
    if (stringValue == null) editor.remove(key) else editor.putString(key, stringValue)
    editor.apply()
}
