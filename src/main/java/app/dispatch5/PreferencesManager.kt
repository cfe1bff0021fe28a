package app.dispatch5

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PreferencesManager(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("jfg_preferences", Context.MODE_PRIVATE)
    /**
     * A separate preferences file, so clearing the main one leaves these values.
     */
    val excludedPreferences: SharedPreferences = context.getSharedPreferences("jfg_excluded_preferences", Context.MODE_PRIVATE)

    fun listIdsOfLastViewedAds(): MutableList<String> {
        val json = preferences.getString("last_viewed_list_ids", null)
        val type = object : TypeToken<MutableList<String>>() {}.type
        // A missing key yields null JSON, Gson then returns null, and an empty list is returned.
        return Gson().fromJson<MutableList<String>>(json, type) ?: ArrayList()
    }

    /** The same list as [listIdsOfLastViewedAds], as the ads' numeric ids, the latest first. */
    fun getLastViewedAdIds(): List<Long> = listIdsOfLastViewedAds().map { it.toLong() }

    /** Stores [value] under [key] in the main preferences (the search history writes its lists so). */
    fun write(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
