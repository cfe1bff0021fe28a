/*
 * Wraps a preferences DataStore stored under name and exposes a blocking update. On first use, the
 * store pulls in the SharedPreferences file with the same name.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

class DataStoreHolder(context: Context, val name: String) {

    val threadLocal = ThreadLocal<Any>()

    /**
     * If the file is corrupted, it is replaced with empty preferences so that reads do not fail.
     * Store work runs on IO threads under a SupervisorJob, so one failed job does not cancel the
     * scope.
     */
    private val Context.dataStore by preferencesDataStore(
        name = name,
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceMigrations = { appContext -> listOf(SharedPreferencesMigration(appContext, name)) },
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    )

    /**
     * Resolving the delegate here binds the store to the given context.
     */
    val dataStore: DataStore<Preferences> = context.dataStore

    /**
     * Applies [transform] to the stored preferences, blocking until the write is done.
     */
    fun update(transform: (MutablePreferences) -> Unit) {
        // runBlocking holds the calling thread until edit has written the change. An exception
        // from transform or from the write reaches the caller.
        runBlocking { dataStore.edit { transform(it) } }
    }
}
